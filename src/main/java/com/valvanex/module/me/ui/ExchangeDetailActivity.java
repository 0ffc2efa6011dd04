/*
 * Shows one item passed in the "model" intent extra, with its image and name, and asks the server
 * to exchange it by that item's exchangeId. onCreate copies exchangeId from the extra; onExchange
 * sends it through Api and HttpUtil, and a successful response opens a modal success dialog. Both
 * of the dialog's buttons dismiss it and finish the activity, so a completed exchange always
 * leaves this screen.
 */
package com.valvanex.module.me.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanex.R;
import com.valvanex.api.Api;
import com.valvanex.api.HttpResult;
import com.valvanex.api.HttpUtil;
import com.valvanex.api.SimpleSubscriber;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.ExchangeModel;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.MyLog;
import com.valvanex.widget.DialogHelper;
import com.valvanex.widget.RoundImageView;

import java.util.HashMap;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_transfer_image)
    RoundImageView ivTransferImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Null when the extra is absent; then the views keep their layout defaults and exchangeId
     * stays null.
     */
    private IndexHomeModel.CollectionInfoBean data;
    private String exchangeId;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        unbinder = ButterKnife.bind(this);
        data = (IndexHomeModel.CollectionInfoBean) getIntent().getSerializableExtra("model");
        if (data != null) {
            ImageLoader.loadImage(this, ivTransferImage, data.img);
            tvName.setText(data.name);
            exchangeId = data.exchangeId;
        }

    }


    public void onExchange(View view) {
        MyLog.d("exchangeId", exchangeId);
        HashMap<String, Object> map = new HashMap<>();
        // The request carries only this id; with no "model" extra its value is null.
        map.put("exchangeId", exchangeId);
        HttpUtil.getInstance().toSubscribe(
                Api.getInstance().getExchange(map),
                new SimpleSubscriber<HttpResult<ExchangeModel>>(this) {
                    @Override
                    protected void _onNext(HttpResult<ExchangeModel> s) {
                        // A refusal (a used code, say) shows the server's message; success opens
                        // the dialog.
                        if (!s.isSucc()) {
                            showToast(s.getMsg());
                            return;
                        }
                        onDialog();
                    }

                    @Override
                    protected void _onError(String e) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 兑换成功提示
     */
    private void onDialog() {
        // Inflated with no parent because the dialog provides the window that holds it.
        View view = View.inflate(this, R.layout.dialog_change_succ, null);
        Dialog dialog = DialogHelper.getCommonDialog(this, view, Gravity.CENTER);
        View success = view.findViewById(R.id.success);
        View close = view.findViewById(R.id.iv_close);
        // Outside taps do not close the dialog, so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        close.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        success.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }
}
