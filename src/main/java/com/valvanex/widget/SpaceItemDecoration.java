/*
 * Adds space to the left of and below each RecyclerView item, but gives no left space to items
 * whose layout position is a multiple of line, the first column of a line-wide grid.
 */
package com.valvanex.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int line = 3;
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, int line) {
        this.space = space;
        this.line = line;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        if (parent.getChildLayoutPosition(view) % line == 0) {
            outRect.left = 0;
        }


    }
}
