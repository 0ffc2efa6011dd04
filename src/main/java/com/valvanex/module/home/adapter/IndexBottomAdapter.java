/*
 * Binds collection items into item_collection_list rows; BaseQuickAdapter calls convert for each
 * visible row with that row's element from the list given to the constructor. Each row shows the
 * name, the level, the current count with a unit suffix and the price after a ¥ sign, and loads
 * the image into a rounded view. A tap on the row's parent layout opens CollectionDetailActivity
 * with collectionId and objModel, the same extras BoxDetailBottomAdapter sends.
 */
package com.valvanex.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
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

public class IndexBottomAdapter extends BaseQuickAdapter<IndexHomeModel.CollectionInfoBean, BaseViewHolder> {

    private Context mContext;

    /**
     * Keeps the activity so the click listeners below can start the detail screen.
     */
    public IndexBottomAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> data) {
        super(R.layout.item_collection_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.CollectionInfoBean item) {
        RoundImageView ivImage = helper.getView(R.id.iv_collec_image);
        TextView tvTitle = helper.getView(R.id.tv_collec_title);
        TextView tvTsg = helper.getView(R.id.tv_coll_tsg);
        TextView tvLeft = helper.getView(R.id.tv_coll_left);
        TextView tvNum = helper.getView(R.id.tv_coll_num);
        TextView tvPrice = helper.getView(R.id.tv_coll_price);
        LinearLayout llParent = helper.getView(R.id.rl_collec_parent);

        tvTitle.setText(item.name);
        tvTsg.setText(item.level);
        tvNum.setText(item.currentNum + "份");
        tvPrice.setText("¥" + item.price);
        // All four corners are rounded before the image loads into the view.
        ivImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivImage, item.img);

        // The listener is set again on every convert call and captures this item, so a recycled
        // row opens whatever it currently shows.
        llParent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionDetailActivity.class);
            intent.putExtra("collectionId", item.collectionId);
            intent.putExtra("3dmodel", item.objModel);
            mContext.startActivity(intent);
        });
    }
}
