/*
 * A frame with a header text placed under a RecyclerView. A downward drag at the list's top shifts
 * the list by half the finger travel to reveal the header, and a release at one header height or
 * more starts a refresh that holds the list there until refreshComplete. Reaching the bottom fires
 * load-more once, then waits for loadMoreComplete, loadMoreFail or loadMoreEnd. The footer text is
 * drawn by an item decoration into the list's bottom padding, based on mFooterState.
 */
package com.valvanex.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新、上拉加载更多的RecyclerView。
 * 列表在顶部时下拉超过头部高度后松手：onRefresh()；列表滚动到底部（含底部提示）：onLoadMore()。
 * mCurPager 由页面维护；mTotalPage 由本View维护：loadMoreEnd() 时记为当前页，刷新时重置。
 */
public class PulltoRefreshRecyclerView extends FrameLayout {

    public interface RecyPtrHandler {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * NONE draws nothing and is the only state in which load-more can fire; LOADING and END each
     * draw their own text.
     */
    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_END = 2;

    public int mCurPager = 1;
    public int mTotalPage = Integer.MAX_VALUE;

    private final RecyclerView mRecyclerView;
    private final TextView mHeader;
    /**
     * 50 dp, used as the header height, as the list's bottom padding for the footer text, and as
     * the pull distance that arms a refresh.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyPtrHandler mHandler;
    /**
     * True from a refreshing release until refreshComplete; while it is set, neither a pull nor a
     * load-more can start.
     */
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private int mFooterState = FOOTER_NONE;

    public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.parseColor("#666666"));
        mHeader.setVisibility(INVISIBLE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

        mRecyclerView = new RecyclerView(context);
        // 底部留出提示的位置，随列表一起滚动
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, 0, 0, mHeaderHeight);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int count = parent.getChildCount();
                if (mFooterState == FOOTER_NONE || count == 0) return;
                View last = parent.getChildAt(count - 1);
                // Draws only when the last laid-out child is the adapter's last item, so the text
                // sits just below the real data and not under a row in the middle of the list.
                if (parent.getChildAdapterPosition(last) != state.getItemCount() - 1) return;
                // Baseline that centers the text in the padding band. With bottom 1000, no
                // translation, a 150 px band, ascent -30 and descent 8, the center is 1075 and the
                // baseline is 1075 + 11 = 1086.
                float y = last.getBottom() + last.getTranslationY() + mHeaderHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
                c.drawText(mFooterState == FOOTER_END ? "已加载全部" : "正在加载...", parent.getWidth() / 2f, y, mPaint);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 列表超过一屏且已到底部
                if (mHandler != null && !mRefreshing && mFooterState == FOOTER_NONE
                        && !recyclerView.canScrollVertically(1) && recyclerView.canScrollVertically(-1)) {
                    // The state changes before the callback, so further onScrolled calls during
                    // the load fail the NONE check and do not fire again.
                    setFooterState(FOOTER_LOADING);
                    mHandler.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setPullRefreshListener(RecyPtrHandler handler) {
        mHandler = handler;
    }

    /**
     * 当前页已到totalPage时返回true，并显示已加载全部
     */
    public boolean isLoadMoreEnd(int totalPage) {
        // Compares mCurPager, not mTotalPage, with the caller's total; when the result is false
        // the footer is left as it is.
        if (mCurPager >= totalPage) {
            setFooterState(FOOTER_END);
            return true;
        }
        return false;
    }

    public void refreshComplete() {
        mRefreshing = false;
        // mRefreshing is cleared first so setPullOffset picks the idle header text while it hides
        // the header.
        setPullOffset(0);
    }

    public void loadMoreComplete() {
        // Only LOADING goes back to NONE; an END footer stays.
        if (mFooterState == FOOTER_LOADING) setFooterState(FOOTER_NONE);
    }

    /**
     * 页面未取到：加载更多中的那一页退回，下次加载更多再取它
     */
    public void loadMoreFail() {
        // Checked before loadMoreComplete, which sets NONE and would hide that a load was running.
        // For example, a failure on page 3 drops mCurPager to 2.
        if (mFooterState == FOOTER_LOADING) mCurPager--;
        loadMoreComplete();
    }

    /**
     * 回到第一页、总页数重新待定，与下拉刷新相同
     */
    public void resetPages() {
        mCurPager = 1;
        mTotalPage = Integer.MAX_VALUE;
        // Back to NONE, so load-more can fire again after END.
        setFooterState(FOOTER_NONE);
    }

    /**
     * 已是最后一页
     */
    public void loadMoreEnd() {
        mTotalPage = mCurPager;
        setFooterState(FOOTER_END);
    }

    private void setFooterState(int state) {
        mFooterState = state;
        mRecyclerView.invalidate();
    }

    private void setPullOffset(float offset) {
        mRecyclerView.setTranslationY(offset);
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        // The refreshing text takes priority. Otherwise, with a 150 px header, an offset of 160
        // shows the release text and an offset of 100 shows the pull text.
        mHeader.setText(mRefreshing ? "正在刷新..." : offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 列表在顶部时向下拖动，由本View处理
                if (mHandler != null && !mRefreshing && ev.getY() - mDownY > mTouchSlop
                        && !mRecyclerView.canScrollVertically(-1)) {
                    mDragging = true;
                }
                break;
        }
        // Once this returns true, the RecyclerView receives a cancel and the rest of the gesture
        // goes to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Claiming the down keeps the rest of a gesture that no child took, such as one on
                // an empty list.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mHandler != null && !mRefreshing && ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                // Half the finger travel, so a 300 px drag moves the list 150 px; a finger above
                // the start point clamps the offset to 0.
                if (mDragging) setPullOffset(Math.max(0, (ev.getY() - mDownY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the threshold refreshes; a cancel or a short pull springs
                // the list back to 0.
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && mRecyclerView.getTranslationY() >= mHeaderHeight) {
                    mDragging = false;
                    mRefreshing = true;
                    // 重新从第一页开始，总页数待最后一页到达时再记
                    resetPages();
                    // Holds the list one header height down, showing the refreshing text, until
                    // refreshComplete.
                    setPullOffset(mHeaderHeight);
                    mHandler.onRefresh();
                } else {
                    mDragging = false;
                    setPullOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
