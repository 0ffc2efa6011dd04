/*
 * Lists the user's blind boxes as rows of item_me_blindbox_list with name, count and image, and
 * opens OpenBlindBoxActivity for the tapped box. convert also builds a RelativeLayout.LayoutParams
 * whose width is derived from the screen width. For the last row only, it adds a 10dp right
 * margin. A tap sends the box id, name, image and count to the opening screen.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.OpenBlindBoxActivity;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * @describe：我的盲盒
 */

public class MeBlindBoxAdapter extends BaseQuickAdapter<IndexHomeModel.GiftBoxBean, BaseViewHolder> {
    private Context mContext;

    public MeBlindBoxAdapter(BaseActivity context, List<IndexHomeModel.GiftBoxBean> data) {
        super(R.layout.item_me_blindbox_list, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.GiftBoxBean item) {
        RoundImageView ivBoxImage = helper.getView(R.id.iv_box_image);
        TextView tvBoxTitle = helper.getView(R.id.tv_box_title);
        TextView tv_box_subtitle = helper.getView(R.id.tv_box_subtitle);
        //金额
        TextView tvBoxPrice = helper.getView(R.id.tv_box_price);
        RelativeLayout rlBoxParent = helper.getView(R.id.rl_box_parent);

        tvBoxTitle.setText(item.boxName);
        // The count follows the 数量: label directly, so a box with num 3 reads 数量:3.
        tv_box_subtitle.setText("数量:" + item.num);

        int rightMargin = 0;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置图片大小
        layoutParams.width = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 30)) / 2.3);
        ivBoxImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivBoxImage, item.boxImg);

        // Only the last row matches the size of the data minus one. For example, with 5 boxes only
        // position 4 gets the 10dp right margin.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            rightMargin = DensityUtils.dp2px(mContext, 10);
            layoutParams.rightMargin = rightMargin;
        }

        //点击事件
        rlBoxParent.setOnClickListener(view -> {
            //拆盲盒
            Intent intent = new Intent(mContext, OpenBlindBoxActivity.class);
            // All four extras come from the bound item and are captured when the row is bound.
            intent.putExtra("boxId", item.boxId);
            intent.putExtra("boxName", item.boxName);
            intent.putExtra("boxImg", item.boxImg);
            intent.putExtra("num", item.num);
            mContext.startActivity(intent);
        });


    }
}
