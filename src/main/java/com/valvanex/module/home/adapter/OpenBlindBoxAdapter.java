/*
 * Shows collection items in item_open_blindbox rows: for each row BaseQuickAdapter hands convert
 * the item, whose name and price are written as given and whose image is loaded. A tap on the row
 * opens CollectionDetailActivity with the same collectionId and 3dmodel extras the other
 * collection adapters send.
 */
package com.valvanex.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

public class OpenBlindBoxAdapter extends BaseQuickAdapter<IndexHomeModel.CollectionInfoBean, BaseViewHolder> {

    private Context mContext;

    public OpenBlindBoxAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> data) {
        super(R.layout.item_open_blindbox, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.CollectionInfoBean boxModel) {

        RoundImageView ivImage = helper.getView(R.id.iv_box_image);
        TextView tvName = helper.getView(R.id.tv_box_name);
        TextView tvPrice = helper.getView(R.id.tv_box_price);
        RelativeLayout rlParent = helper.getView(R.id.rl_box_parent);
        tvName.setText(boxModel.name);
        // Unlike IndexBottomAdapter, the price is shown without a ¥ prefix.
        tvPrice.setText(boxModel.price);

        ImageLoader.loadImage(ivImage, boxModel.img);

        // The listener is rebound on each convert call, so a recycled row opens the item now at
        // its position.
        rlParent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionDetailActivity.class);
            intent.putExtra("collectionId",boxModel.collectionId);
            intent.putExtra("3dmodel",boxModel.objModel);
            mContext.startActivity(intent);
        });
    }
}
