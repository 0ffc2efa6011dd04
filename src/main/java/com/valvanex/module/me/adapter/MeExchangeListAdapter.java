/*
 * Shows a list of exchange entries, each row with its exchange code and an action button; tapping
 * the button asks the server for that entry's detail and, if data comes back, opens
 * ExchangeDetailActivity with it. getView reuses row views through a ViewHolder kept in each
 * view's tag. onExchange makes the network call through HttpUtil, with a SimpleSubscriber bound to
 * the hosting activity. The adapter holds the caller's list by reference, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.valvanex.module.me.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.ExchangeModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.me.ui.ExchangeDetailActivity;
import com.valvanex.utils.MyLog;
import com.valvanex.widget.DialogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeExchangeListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExchangeModel.ExchangeDetailModel> mList;
    private int type;
    private int mNumberZhan;


    /**
     * Keeps a reference to the given list rather than a copy; getCount and getView read rows from
     * it each time.
     */
    public MeExchangeListAdapter(Context context, List<ExchangeModel.ExchangeDetailModel> list) {
        this.mContext = context;
        this.mList = list;
        initData();
    }

    /**
     * Sets no list, so mList stays null and getCount reports zero rows for an adapter built this
     * way.
     */
    public MeExchangeListAdapter(BaseActivity context, int type) {
        this.mContext = context;
        this.type = type;
        initData();
    }

    @Override
    public int getCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // With a null parent the item root's layout_ attributes are dropped; the new holder is
        // stored in the tag so later calls can reuse the view without another lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExchangeModel.ExchangeDetailModel exchangeDetailModel = mList.get(position);
        // The listener is replaced on every bind because the view may be recycled; the lambda
        // captures this position's item, so a tap acts on the row currently shown.
        holder.tvExchange.setOnClickListener(v -> {
            onExchange(exchangeDetailModel);
        });
        holder.tvExchangeNumber.setText(exchangeDetailModel.exchangeCode);
        return convertView;
    }

    private void onExchange(ExchangeModel.ExchangeDetailModel exchangeDetailModel) {
        Map<String, Object> map = new HashMap<>();
        map.put("exchangeId",exchangeDetailModel.exchangeId);
        MyLog.d("exchangeId",exchangeDetailModel.exchangeId);
        // The subscriber is built with mContext cast to BaseActivity, so this adapter must be
        // created with such a context or a tap throws ClassCastException.
        HttpUtil.getInstance().toSubscribe(Api.getInstance().getExchangeDetail(map), new SimpleSubscriber<HttpResult<IndexHomeModel.CollectionInfoBean>>((BaseActivity) mContext) {


            @Override
            protected void _onNext(HttpResult<IndexHomeModel.CollectionInfoBean> indexHomeModelHttpResult) {
                IndexHomeModel.CollectionInfoBean data = indexHomeModelHttpResult.getData();
                // A response without data does nothing; otherwise the whole entry goes into the
                // "model" extra.
                if(data!=null){
                    Intent intent = new Intent(mContext, ExchangeDetailActivity.class);
                    intent.putExtra("model",data);
                    mContext.startActivity(intent);
                }


            }


            @Override
            protected void _onError(String message) {
            }
        });
    }

    private void onDialog() {
        View inflate = View.inflate(mContext, R.layout.dialog_change_succ, null);
        Dialog commonDialog = DialogHelper.getCommonDialog(mContext, inflate, Gravity.CENTER);
        View tvDialogSure = inflate.findViewById(R.id.tv_dialog_sure);

        View ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            commonDialog.dismiss();
        });
        tvDialogSure.setOnClickListener(v -> {
            commonDialog.dismiss();
        });
        commonDialog.show();
    }

    class ViewHolder {
        TextView tvExchangeNumber;
        TextView tvExchange;

        public ViewHolder(View view) {
            tvExchangeNumber = view.findViewById(R.id.tv_exchange_number);
            tvExchange = view.findViewById(R.id.tv_exchange);

        }
    }

    public void initData() {
    }
}
