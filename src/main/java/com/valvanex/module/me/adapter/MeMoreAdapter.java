/*
 * Feeds a fixed list of titles to a list view. The row count, each row's item and its text all
 * come from TITLES, and a row's id is its position.
 */
package com.valvanex.module.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvanex.R;

/**
 * Rows of the me tab's "more" popup. MeIndexFragment acts on the positions: 0 the profile, 1 the
 * invite share.
 */
public class MeMoreAdapter extends BaseAdapter {

    private static final String[] TITLES = {"个人资料", "邀请好友"};
    private Context mContext;

    public MeMoreAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is reused, so a row is inflated only when the list has none
        // to hand back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_me_more, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_more_title)).setText(TITLES[position]);
        return convertView;
    }
}
