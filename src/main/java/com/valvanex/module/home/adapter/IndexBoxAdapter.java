/*
 * Binds gift boxes into item_blindbox_list rows; BaseQuickAdapter calls convert for each row with
 * that box. It fills the title, a stock count label and the ¥ price, then loads the box image into
 * a rounded view. A tap opens BlindBoxDetailActivity with only boxId, which that screen uses to
 * request the box's full details.
 */
package com.valvanex.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.BlindBoxDetailActivity;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.RoundImageView;

import java.util.List;

public class IndexBoxAdapter extends BaseQuickAdapter<IndexHomeModel.GiftBoxBean, BaseViewHolder> {

    private Context mContext;

    public IndexBoxAdapter(BaseActivity context, List<IndexHomeModel.GiftBoxBean> data) {
        super(R.layout.item_blindbox_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.GiftBoxBean item) {
        RoundImageView ivImage = helper.getView(R.id.iv_box_image);
        TextView tvTitle = helper.getView(R.id.tv_box_title);
        TextView tvSubtitle = helper.getView(R.id.tv_box_subtitle);
        TextView tvPrice = helper.getView(R.id.tv_box_price);
        RelativeLayout rlParent = helper.getView(R.id.rl_box_parent);

        tvTitle.setText(item.boxName);
        tvSubtitle.setText("库存数量:" + item.currentNum);
        tvPrice.setText("¥" + item.price);
        //处理图片
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is screen width minus 30dp, divided by 2.3 and truncated; for example, a
        // 1080px screen at density 3 gives (1080 - 90) / 2.3 = 430.4, so 430px.
        int mScreenWidth = UtilHelper.getWindowWidthPx(mContext);
        params.width = (int) ((mScreenWidth - DensityUtils.dp2px(mContext,30))/2.3);

        ivImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivImage, item.boxImg);

        // Only the final row matches; with 5 boxes that is position 4, which gets a 10dp right
        // margin.
        if (helper.getAdapterPosition() == getData().size() - 1){
            params.rightMargin = DensityUtils.dp2px(mContext,10);
        }
        // Only boxId is sent, so the detail screen must fetch everything else itself.
        rlParent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext,BlindBoxDetailActivity.class);
            intent.putExtra("boxId",item.boxId);
            mContext.startActivity(intent);
        });
    }
}
