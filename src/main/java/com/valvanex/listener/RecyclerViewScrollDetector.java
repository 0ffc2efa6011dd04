/*
 * Reports list scroll as a fraction of a fixed distance derived from screen width. onScrolled
 * estimates the scrolled offset from the first visible item, assuming every item is as tall as the
 * first attached child. It calls onScollProgress only when the offset moves in the same direction
 * as dy. Progress can exceed 1 once scrolling passes the fixed distance.
 */
package com.valvanex.listener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvanex.utils.DensityUtils;
import com.valvanex.utils.ScreenUtils;

public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private int mSumScrollDistance;
    private int lastDistance;

    public RecyclerViewScrollDetector(Context context, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Example: a 1080 px wide screen at density 3 gives 1080*500/640 = 843 (integer division)
        // minus 180, so 663 px equals progress 1.0.
        mSumScrollDistance = ScreenUtils.getScreenWidth(context) * 500 / 640 - DensityUtils.dp2px(context, 60);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The child-count guard is needed because getScrolledDistance reads getChildAt(0).
        if (layoutManager != null && layoutManager.getChildCount() > 0) {
            int scrollDistance = getScrolledDistance(layoutManager);
            // lastDistance starts at 0 and changes only here, so jitter against the scroll
            // direction produces no callback.
            if (dy > 0 && lastDistance < scrollDistance
                    || dy < 0 && lastDistance > scrollDistance) {
                float progress = (float) (scrollDistance) / mSumScrollDistance;
                lastDistance = scrollDistance;
                onScollProgress(progress);
            }
        }
    }

    public abstract void onScollProgress(float progress);

    /**
     * Example: first visible position 2, item height 300, first child bottom at 100 gives
     * 3*300-100 = 800 px scrolled.
     */
    public int getScrolledDistance(LinearLayoutManager linearLayoutManager) {
        int firstVisiableChildView = linearLayoutManager.findFirstVisibleItemPosition();
        int itemHeight = linearLayoutManager.getChildAt(0).getHeight();
        int itemBottom = linearLayoutManager.getDecoratedBottom(linearLayoutManager.getChildAt(0));
        return (firstVisiableChildView + 1) * itemHeight - itemBottom;
    }
}
