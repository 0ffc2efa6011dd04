/*
 * Feeds a grid of collection items, where each row shows the item's image and name and a tap opens
 * CollectionDetailActivity with the item's collectionId and objModel. It holds the list passed to
 * its constructor by reference, so later changes to that list show only after
 * notifyDataSetChanged. Rows are recycled, and each one keeps a ViewHolder in its view tag.
 */
package com.valvanex.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.base.BaseActivity;
import com.valvanex.model.IndexHomeModel;
import com.valvanex.module.home.ui.CollectionDetailActivity;
import com.valvanex.utils.ImageLoader;

import java.util.List;

public class BoxDetailBottomAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the caller's own list, read directly by getCount and getView, so it must be
     * non-null.
     */
    List<IndexHomeModel.CollectionInfoBean> collectionInfoList;

    public BoxDetailBottomAdapter(BaseActivity context, List<IndexHomeModel.CollectionInfoBean> collectionInfoList) {
        this.mContext = context;
        this.collectionInfoList = collectionInfoList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return collectionInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return collectionInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not tied to an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row: inflate one with a null parent and
        // cache its children in a holder on the tag, so reused rows skip findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_boxbottom_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IndexHomeModel.CollectionInfoBean collectionInfoBean = collectionInfoList.get(position);
        ImageLoader.loadImage(mContext,holder.ivBottomImage,collectionInfoBean.img);
        holder.title.setText(collectionInfoBean.name);
        // The listener is set on every bind, not just at inflation, so a recycled row opens the
        // item it shows now rather than the first one bound to it.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionDetailActivity.class);
            intent.putExtra("collectionId",collectionInfoBean.collectionId);
            intent.putExtra("3dmodel",collectionInfoBean.objModel);
            mContext.startActivity(intent);
        });
        return convertView;
    }


    /**
     * Holds the title and image views, which are looked up once per inflated row.
     */
    class ViewHolder {
        TextView title;
        ImageView ivBottomImage;

        public ViewHolder(View convertView) {
            title = convertView.findViewById(R.id.tv_bottom_title);
            ivBottomImage = convertView.findViewById(R.id.iv_bottom_image);
        }
    }
}
