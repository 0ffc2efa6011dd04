/*
 * Lists the collection items that make up one composed card, inside the parent row's
 * NoScrollListView, using the standard ListView adapter pattern. getView inflates item_super_card
 * only when there is no view to recycle and caches its children in a ViewHolder stored as the
 * view's tag. It then fills the name, count, image and an availability badge from the list entry.
 * Tapping an entry opens CollectionDetailActivity with the entry's collectionId and objModel.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.utils.ImageLoader;
import com.valvanex.widget.RoundImageView;

import java.util.List;

public class CollectionComposeItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndexHomeModel.CollectionInfoBean> mList;//公共的对象集合


    public CollectionComposeItemAdapter(Context context, List<IndexHomeModel.CollectionInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows. getItem and getView index
        // the list directly and rely on getCount to bound the position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow the order of the list rather than the
        // items.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The first time, the children are found once and cached on the tag. Later calls for a
        // recycled view skip findViewById entirely.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_super_card, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        IndexHomeModel.CollectionInfoBean model = mList.get(i);
        viewHolder.tvCardTitle.setText(model.name);
        viewHolder.tvCardSubitle.setText("数量：" + model.collectionNum);
        viewHolder.ivCardImage.setCorner(true, true, true, true);
        ImageLoader.loadImage(viewHolder.ivCardImage, model.img);

        // The badge is made visible on every bind. One branch then sets either the select icon
        // with empty text or the text 暂无 with no background. setBackgroundResource(0) clears the
        // icon, so a recycled view never keeps the other state.
        viewHolder.textSelect.setVisibility(View.VISIBLE);
        // 1可用，其余不可用
        if (model.isEnabled == 1) {
            viewHolder.textSelect.setBackgroundResource(R.drawable.icon_select);
            viewHolder.textSelect.setText("");
        } else {
            viewHolder.textSelect.setText("暂无");
            viewHolder.textSelect.setBackgroundResource(0);
        }

        // The lambda captures this position's model and replaces any listener left from the view's
        // earlier use.
        viewHolder.relativeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionDetailActivity.class);
            intent.putExtra("collectionId", model.collectionId);
            intent.putExtra("3dmodel", model.objModel);
            mContext.startActivity(intent);

        });

        return view;
    }

    /**
     * Holds the child views so that findViewById runs only when a view is first inflated.
     */
    class ViewHolder {
        RoundImageView ivCardImage;
        TextView tvCardTitle;
        TextView tvCardSubitle;
        ImageView ivBottomImage;
        RelativeLayout relativeLayout;
        TextView textSelect;

        public ViewHolder(View view) {
            ivCardImage = view.findViewById(R.id.iv_card_image);
            tvCardTitle = view.findViewById(R.id.tv_card_title);
            tvCardSubitle = view.findViewById(R.id.tv_card_subtitle);
            relativeLayout = view.findViewById(R.id.rl_parent);
            textSelect = view.findViewById(R.id.tv_select);
        }
    }
}
