/*
 * Wraps a content view in a frame that holds it plus a progress bar and three full-size message
 * views, and shows exactly one of the five at a time. Each show method passes its view to show,
 * which sets that view VISIBLE and the other four GONE.
 */
package com.valvanex.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载布局：把一个View包起来，可切换为加载中、空数据、加载失败、未联网或内容。
 */
public class LoadingLayout extends FrameLayout {
    private final View mContent;
    private final View mLoading;
    private final TextView mEmpty;
    private final TextView mError;
    private final TextView mNetError;

    /**
     * 用LoadingLayout替换view在父布局中的位置，view成为它的内容
     */
    public static LoadingLayout wrap(View view) {
        // Precondition: the view must already sit in a ViewGroup. Its index is read before
        // removeView takes it out, and it has to be removed before the frame can add it, because a
        // view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        LoadingLayout layout = new LoadingLayout(view.getContext(), view);
        // The frame takes the old index and layout params, so the screen around it is laid out as
        // before.
        parent.addView(layout, index, params);
        return layout;
    }

    private LoadingLayout(Context context, View content) {
        super(context);
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mLoading = new ProgressBar(context);
        addView(mLoading, center);
        mEmpty = addText(context, "暂无数据");
        mError = addText(context, "加载失败，点击重试");
        mNetError = addText(context, "网络未连接，点击重试");
        // Starts in the content state, so wrapping alone changes nothing on screen.
        showContent();
    }

    private TextView addText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        // The view is full-size with centered text, so a tap anywhere on a shown error view counts
        // as a retry click.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(View shown) {
        for (View view : new View[]{mContent, mLoading, mEmpty, mError, mNetError}) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showError() {
        show(mError);
    }

    public void showNetLinkError() {
        show(mNetError);
    }

    public void showContent() {
        show(mContent);
    }

    /**
     * 点击加载失败、未联网页面时回调
     */
    public void setRetryListener(View.OnClickListener listener) {
        mError.setOnClickListener(listener);
        mNetError.setOnClickListener(listener);
    }
}
