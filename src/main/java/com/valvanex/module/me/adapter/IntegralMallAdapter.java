/*
 * Shows points-mall items as rows of item_integral_list and opens CollectionDetailActivity for the
 * tapped item. Each row has a name, an image and a price followed by the points label 积分. convert
 * does all the per-row work. The click listener passes the item's collectionId and objModel under
 * the same extra keys that the compose item list uses.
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
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * @describe：积分商城
 */

public class IntegralMallAdapter extends BaseQuickAdapter<IndexHomeModel.CollectionInfoBean, BaseViewHolder> {
    /**
     * Host activity, used to build and start the detail Intent.
     */
    private Context mContext;

    public IntegralMallAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> data) {
        super(R.layout.item_integral_list, data);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.CollectionInfoBean item) {
        RoundImageView ivCollImage = helper.getView(R.id.iv_mall_image);
        TextView tvCollTitle = helper.getView(R.id.tv_mall_title);
        TextView tv_mall_subtitle = helper.getView(R.id.tv_mall_subtitle);
        RelativeLayout rl_box_parent = helper.getView(R.id.rl_box_parent);
        tvCollTitle.setText(item.name);
        // The price is joined as it is, so a price of 100 shows as 100积分, with no space or number
        // formatting.
        tv_mall_subtitle.setText(item.price+"积分");
        ivCollImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivCollImage, item.img);
        //点击事件
        rl_box_parent.setOnClickListener(view -> {
            //详情
            Intent intent = new Intent(mContext, CollectionDetailActivity.class);
            // These keys match the ones CollectionComposeItemAdapter sends to the same activity,
            // so both lists open the detail screen the same way.
            intent.putExtra("collectionId", item.collectionId);
            intent.putExtra("3dmodel", item.objModel);
            mContext.startActivity(intent);
        });
    }
}
