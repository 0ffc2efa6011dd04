/*
 * Binds each sale record to one item_sale_list cell: it sets the title, price, end-time text and a
 * rounded image, and makes the cell open SaleDetailActivity for that record. The list comes from
 * SaleIndexFragment and is the same one the fragment refills, so the adapter does not load data
 * itself.
 */
package com.valvanex.module.sale.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.SaleModel;
import com.valvanex.module.sale.ui.SaleDetailActivity;
import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ImageLoader;
import com.valvanex.utils.UtilHelper;
import com.valvanex.widget.RoundImageView;

import java.util.List;

public class SaleIndexAdapter extends BaseQuickAdapter<SaleModel.SaleDetailModel, BaseViewHolder> {
    private Context mContext;

    public SaleIndexAdapter(BaseActivity baseActivity, List<SaleModel.SaleDetailModel> mSaleList) {
        // Registers the row layout and the caller's list with BaseQuickAdapter, which calls
        // convert for each position.
        super(R.layout.item_sale_list, mSaleList);
        this.mContext = baseActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleModel.SaleDetailModel item) {
        RoundImageView ivSaleImage = helper.getView(R.id.iv_sale_image);
        TextView tvSaleTitle = helper.getView(R.id.tv_sale_title);
        TextView tvBoxSubtitle = helper.getView(R.id.tv_box_subtitle);
        TextView tvSalePrice = helper.getView(R.id.tv_sale_price);
        TextView tvSaleEndtime = helper.getView(R.id.tv_sale_endtime);
        RelativeLayout rlSaleParent = helper.getView(R.id.rl_sale_parent);

        tvSaleTitle.setText(item.auctionName);
        // The price is shown with a yuan sign in front.
        tvSalePrice.setText("¥" + item.auctionBuyNow);
        // Puts the end time inside a Chinese phrase meaning "expected to end at …".
        tvSaleEndtime.setText("预计" + item.auctionEndTime + "结束");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width is the window width minus 30dp, divided by 2.3; for example, a 1080px window at
        // density 3 gives (1080 − 90) / 2.3 ≈ 430px.
        params.width = (int) ((UtilHelper.getWindowWidthPx(mContext) - DensityUtils.dp2px(mContext, 30)) / 2.3);

        // All four corners of the image are rounded.
        ivSaleImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivSaleImage, item.auctionImg);

        // The listener captures this row's item, so the detail screen receives that record's
        // auctionId and auctionModel; binding the row again replaces the listener.
        rlSaleParent.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SaleDetailActivity.class);
            intent.putExtra("auctionId", item.auctionId);
            intent.putExtra("3dmodel", item.auctionModel);
            mContext.startActivity(intent);
        });

    }
}
