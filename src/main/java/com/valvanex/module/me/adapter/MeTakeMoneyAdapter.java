/*
 * Binds one withdrawal record per row: the account, the amount with a leading plus sign, the
 * request time, and a status whose text and color follow orderState.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.TakeMoneyModel;

import java.util.List;

public class MeTakeMoneyAdapter extends BaseQuickAdapter<TakeMoneyModel.TakeMoneyDeayil, BaseViewHolder> {

    private Context mContext;


    public MeTakeMoneyAdapter(BaseActivity context, List<TakeMoneyModel.TakeMoneyDeayil> data) {
        super(R.layout.item_money_take, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeMoneyModel.TakeMoneyDeayil detailModel) {
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvAcount = helper.getView(R.id.tv_acount);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatuss = helper.getView(R.id.tv_statuss);

        // The prefixes label the withdrawal account and time; the values are concatenated as they
        // are, so a null field shows as the text null.
        tvAcount.setText("提现账号：" + detailModel.targetId);
        tvMoney.setText("+" + detailModel.orderPrice);
        tvTime.setText("提现时间：" + detailModel.createTime);
        // orderState 0, 1 and 2 map to in progress, succeeded and failed, each with its own color;
        // any other value sets neither, so the status view keeps whatever text and color it last
        // held.
        if (detailModel.orderState == 0) {
            tvStatuss.setText("提现中");
            tvStatuss.setTextColor(Color.parseColor("#F98B6A"));
        } else if (detailModel.orderState == 1) {
            tvStatuss.setText("提现成功");
            tvStatuss.setTextColor(Color.parseColor("#a06af9"));
        } else if (detailModel.orderState == 2) {
            tvStatuss.setText("提现失败");
            tvStatuss.setTextColor(Color.parseColor("#5D5F7A"));
        }
    }

}
