/*
 * Replaces the parent's height spec with AT_MOST Integer.MAX_VALUE >> 2, the largest size that
 * fits in a MeasureSpec's 30 size bits. The list then measures tall enough for every row and does
 * not scroll inside a scrolling parent.
 */
package com.valvanex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 不滚动的ListView：在滚动的父布局中显示全部条目。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
