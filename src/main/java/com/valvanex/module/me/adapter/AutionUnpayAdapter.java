/*
 * Binds auction records that await payment to rows of item_aution_list and sends a tap to the
 * cashier screen. convert fills the name, the user's price and the time text from the record. The
 * click listener passes the order number, the user's price as the total and an isSaleFinish extra
 * to CashierActivity, so the payment flow starts from the row itself.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.main.CashierActivity;
import com.valvanex.model.AutionModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * describe：竞拍待付款
 */

public class AutionUnpayAdapter extends BaseQuickAdapter<AutionModel.AutionDetailModel, BaseViewHolder> {
    private Context mContext;

    public AutionUnpayAdapter(BaseActivity context, List<AutionModel.AutionDetailModel> data) {
        super(R.layout.item_aution_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutionModel.AutionDetailModel item) {
        RoundImageView ivAutionImage = helper.getView(R.id.iv_aution_image);
        TextView tvAutionTitle = helper.getView(R.id.tv_aution_title);
        TextView tv_aution_price = helper.getView(R.id.tv_aution_price);
        TextView tv_aution_time = helper.getView(R.id.tv_aution_time);
        TextView tv_aution_pay = helper.getView(R.id.tv_aution_pay);
        RelativeLayout relativeLayout = helper.getView(R.id.relativelayout);
        tvAutionTitle.setText(item.name);
        // The row shows myPrice, and the listener below sends the same value as total. The list
        // and the cashier therefore show one figure, for example ¥99 in both.
        tv_aution_price.setText("¥" + item.myPrice);
        // Both branches set the visibility because rows are reused across records. A null endTime
        // hides the text with INVISIBLE, which keeps the row's layout space.
        if (item.endTime != null) {
            tv_aution_time.setText("剩余时间:" + item.endTime);
            tv_aution_time.setVisibility(View.VISIBLE);
        } else {
            tv_aution_time.setVisibility(View.INVISIBLE);

        }
        ivAutionImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivAutionImage, item.auctionImg);

        // The listener is replaced on every bind, so it always uses the orderNo and myPrice of the
        // record currently shown.
        relativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CashierActivity.class);
            intent.putExtra("orderNo",item.orderNo);
            intent.putExtra("total",item.myPrice);
            intent.putExtra("isSaleFinish","isSaleFinish");
            mContext.startActivity(intent);
        });
    }
}
