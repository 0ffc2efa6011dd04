/*
 * Lists the user's collections for transfer with a single-choice selector. Rows reuse
 * item_me_collection and show a select icon based on the adapter-wide mPosition. Tapping a row's
 * icon selects it, deselects it if it was already selected, or moves the selection from another
 * row. The new position, or -1 when nothing is selected, goes to the OnListItemClickListener set
 * through setMyClick. The whole list is then redrawn, so only the chosen row shows the selected
 * icon.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.listener.OnListItemClickListener;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

/**
 * 我的藏品转赠
 */

public class MeCollectionTransferAdapter extends BaseQuickAdapter<IndexHomeModel.CollectionInfoBean, BaseViewHolder> {
    private Context mContext;
    private OnListItemClickListener onclick;

    public void setMyClick(OnListItemClickListener onclick) {
        this.onclick = onclick;
    }

    public MeCollectionTransferAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> data) {
        super(R.layout.item_me_collection, data);
        this.mContext = context;
    }

    /**
     * Adapter position of the single selected row, or -1 for none. All rows share it, so at most
     * one row is selected.
     */
    private int mPosition = -1;

    /** Clears the selection, as when the list is loaded again. */
    public void clearSelection() {
        mPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHomeModel.CollectionInfoBean item) {
        RoundImageView ivCollImage = helper.getView(R.id.iv_coll_image);
        TextView tvCollTitle = helper.getView(R.id.tv_coll_title);
        ImageView iv_select = helper.getView(R.id.iv_select);
        RelativeLayout rl_box_parent = helper.getView(R.id.relativelayout);
        tvCollTitle.setText(item.name);
        ivCollImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(ivCollImage, item.img);


        // The position is read at bind time and captured by the listener below. The comparison
        // just after it repaints every icon when notifyDataSetChanged rebinds the rows.
        int adapterPosition = helper.getAdapterPosition();
        iv_select.setVisibility(View.VISIBLE);
        if (mPosition == adapterPosition) {
            iv_select.setImageResource(R.drawable.icon_select1);
        } else {
            iv_select.setImageResource(R.drawable.icon_unselect);
        }


        // Worked cases: if nothing is selected, tapping row 0 sets and reports 0. With row 2
        // selected, tapping row 2 sets and reports -1. With row 2 selected, tapping row 5 sets and
        // reports 5.
        iv_select.setOnClickListener(view -> {
            if (mPosition < 0) {
                iv_select.setImageResource(R.drawable.icon_select1);
                mPosition = adapterPosition;
            } else {
                if (mPosition == adapterPosition) {
                    iv_select.setImageResource(R.drawable.icon_unselect);
                    mPosition = -1;
                } else {
                    iv_select.setImageResource(R.drawable.icon_select1);
                    mPosition = adapterPosition;
                }
            }
            // With no listener set, only the callback is skipped; the selection still changes.
            if (onclick != null) {
                onclick.onItemClickListener(mPosition);
            }
            // Redraws all rows. The previously selected row's icon cannot be reached from this
            // listener, so it switches to the unselected icon only when that row is rebound.
            notifyDataSetChanged();

        });


    }
}
