/*
 * Shows each composable card as an expandable row. The image, name and description are always
 * visible, and an arrow toggles a nested list of collection items, a sub-heading and the compose
 * button. The open state lives in each item's isOpen flag, so it survives row recycling and
 * rebinding. Each bind feeds the card's cardItemInfoList to a fresh CollectionComposeItemAdapter.
 * Tapping an enabled compose button reports the card through the OnItemClickListener that the host
 * registers with setOnItemClickListener.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.model.SuperCardModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.NoScrollListView;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * 合成卡牌
 */

public class CollectionComposeAdapter extends BaseQuickAdapter<SuperCardModel.SuperCardDetailModel, BaseViewHolder> {
    private Context mContext;
    private List<SuperCardModel.SuperCardDetailModel> data;

    public CollectionComposeAdapter(BaseActivity context, List<SuperCardModel.SuperCardDetailModel> data) {
        super(R.layout.item_colllection_compose, data);
        this.mContext = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperCardModel.SuperCardDetailModel item) {
        RoundImageView ivCardImage = helper.getView(R.id.iv_card_image);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        TextView tvCardTitle = helper.getView(R.id.tv_card_title);
        TextView tv_card1 = helper.getView(R.id.tv_card1);
        TextView tv_card_subtitle = helper.getView(R.id.tv_card_subtitle);
        TextView textCompose = helper.getView(R.id.text_compose);
        NoScrollListView lvListView = helper.getView(R.id.lv_list);
        tvCardTitle.setText(item.cardName);
        tv_card_subtitle.setText(item.cardDesc);
        ivCardImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivCardImage, item.cardImg);

        //内部适配器
        List<IndexHomeModel.CollectionInfoBean> collectionInfoBeanList = item.cardItemInfoList;
        // A new inner adapter is built on every bind. The nested list therefore reflects the
        // current card's items even when the row view was used before for another card.
        CollectionComposeItemAdapter adapter = new CollectionComposeItemAdapter(mContext, collectionInfoBeanList);
        lvListView.setAdapter(adapter);
        // Visibility is taken from the model's isOpen and not from view state, because a recycled
        // row still carries the previous card's visibility.
        if (item.isOpen) {
            textCompose.setVisibility(View.VISIBLE);
            lvListView.setVisibility(View.VISIBLE);
            tv_card1.setVisibility(View.VISIBLE);
            iv_arrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            textCompose.setVisibility(View.GONE);
            lvListView.setVisibility(View.GONE);
            tv_card1.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.drawable.ic_arrow_up);
        }
        //1:可以合成，其余不可合成
        if (item.isEnabled == 1) {
            textCompose.setBackgroundResource(R.drawable.rc_soild_gradienta339d8_2);
            textCompose.setClickable(true);
            textCompose.setOnClickListener(view -> {
                onItemClickListener.onItemClick(item);
            });
        } else {
            textCompose.setBackgroundResource(R.drawable.rc_soild_gradienta339d8_3);
            textCompose.setClickable(false);
        }
        // The arrow updates the views directly and writes isOpen back to the model, so a later
        // rebind of this row shows the same state. For example, an open row with the arrow down
        // becomes closed when tapped: the list, heading and button turn GONE, the arrow points up
        // and isOpen becomes false.
        iv_arrow.setOnClickListener(view -> {
            if (item.isOpen) {
                lvListView.setVisibility(View.GONE);
                tv_card1.setVisibility(View.GONE);
                textCompose.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.drawable.ic_arrow_up);
                item.isOpen = false;
            } else {
                lvListView.setVisibility(View.VISIBLE);
                tv_card1.setVisibility(View.VISIBLE);
                textCompose.setVisibility(View.VISIBLE);
                iv_arrow.setImageResource(R.drawable.ic_arrow_down);
                item.isOpen = true;
            }
            // Refreshes the nested ListView, which may just have become visible.
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Set by setOnItemClickListener and read only by the compose button's listener on enabled
     * cards.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Callback that receives the whole card model when its compose button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(SuperCardModel.SuperCardDetailModel model);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
