/*
 * Displays the user's owned collections as rows of item_me_collection, each with a name and a
 * rounded image. Tapping a row opens MeCollectionDetailActivity for that entry. convert does all
 * the per-row work, and the whole row root is the tap target.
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
import com.valvanex.module.me.ui.MeCollectionDetailActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * @describe：我的集合
 */

public class MeCollectionAdapter extends BaseQuickAdapter<IndexHomeModel.CollectionInfoBean, BaseViewHolder> {
    private int position = -1;
    private Context mContext;

    public MeCollectionAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> data) {
        super(R.layout.item_me_collection, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.CollectionInfoBean item) {
        RoundImageView ivCollImage = helper.getView(R.id.iv_coll_image);
        TextView tvCollTitle = helper.getView(R.id.tv_coll_title);
        RelativeLayout rl_box_parent = helper.getView(R.id.relativelayout);
        tvCollTitle.setText(item.name);
        ivCollImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivCollImage, item.img);
        //点击事件
        rl_box_parent.setOnClickListener(view -> {
            //详情
            Intent intent = new Intent(mContext, MeCollectionDetailActivity.class);
            // Only relId is sent. The compose and mall lists instead send collectionId and a
            // 3dmodel extra to a different detail screen.
            intent.putExtra("relId", item.relId);
            mContext.startActivity(intent);
        });
    }
}
