/*
 * Binds one card per row: its name as the title, a quantity line built from cardNum, and the card
 * image loaded into a rounded image view.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.SuperCardModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

public class SuperCardAdapter extends BaseQuickAdapter<SuperCardModel.SuperCardDetailModel, BaseViewHolder> {

    private Context mContext;


    /**
     * The layout passed to the base adapter is inflated for each row, and the given list becomes
     * the adapter's data.
     */
    public SuperCardAdapter(BaseActivity context, List<SuperCardModel.SuperCardDetailModel> data) {
        super(R.layout.item_super_card, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SuperCardModel.SuperCardDetailModel detailModel) {
        RoundImageView ivCardImage = helper.getView(R.id.iv_card_image);
        TextView tvCardTitle = helper.getView(R.id.tv_card_title);
        TextView tvCardSubtitle = helper.getView(R.id.tv_card_subtitle);
        RelativeLayout rlBoxParent = helper.getView(R.id.rl_box_parent);

        tvCardTitle.setText(detailModel.cardName);
        tvCardSubtitle.setText("数量：" + detailModel.cardNum);
        // All four corner flags are set to true on every bind, ahead of ImageLoader filling the
        // view from cardImg.
        ivCardImage.setCorner(true, true, true, true);

        ImageLoader.loadImage(ivCardImage,detailModel.cardImg);
    }

}
