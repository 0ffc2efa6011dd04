/*
 * Binds each in-progress auction record to a row of item_aution_list_ing and opens the sale detail
 * screen when the row is tapped. The list library calls convert for each bound row. convert fills
 * the title, the current price, the user's own bid and the end time from the record. It then sets
 * a click listener that passes the auction id and the model value to SaleDetailActivity.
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
import com.valvanex.model.AutionModel;
import com.valvanex.module.sale.ui.SaleDetailActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * @describe：竞拍进行中
 */

public class AutionProgressAdapter extends BaseQuickAdapter<AutionModel.AutionDetailModel, BaseViewHolder> {
    /**
     * This is the host BaseActivity from the constructor. The click listener uses it both to build
     * the Intent and to start the activity.
     */
    private Context mContext;

    public AutionProgressAdapter(BaseActivity context, List<AutionModel.AutionDetailModel> data) {
        super(R.layout.item_aution_list_ing, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AutionModel.AutionDetailModel item) {
        RoundImageView ivAutionImage = helper.getView(R.id.iv_aution_image);
        TextView tvAutionTitle = helper.getView(R.id.tv_aution_title);
        TextView tv_cur_price = helper.getView(R.id.tv_cur_price);
        TextView tv_me_price = helper.getView(R.id.tv_me_price);
        TextView tv_aution_time = helper.getView(R.id.tv_aution_time);
        RelativeLayout relativeLayout = helper.getView(R.id.relativelayout);
        tvAutionTitle.setText(item.name);
        tv_cur_price.setText("当前价：¥" + item.currentPrice);
        tv_me_price.setText("我的出价：¥" + item.myPrice);
        // Rows are recycled, so both branches set the visibility; otherwise a reused row could
        // keep the previous record's state. INVISIBLE hides the text but keeps its space in the
        // layout.
        if (item.endTime != null) {
            tv_aution_time.setText("结束时间:" + item.endTime);
            tv_aution_time.setVisibility(View.VISIBLE);
        } else {
            tv_aution_time.setVisibility(View.INVISIBLE);

        }
        ivAutionImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivAutionImage, item.auctionImg);

        // A new listener is set on every bind and replaces the previous one, so the lambda
        // captures the record the row now shows.
        relativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, SaleDetailActivity.class);
            intent.putExtra("auctionId",item.auctionId);
            intent.putExtra("3dmodel",item.auctionModel);
            mContext.startActivity(intent);
        });
    }
}
