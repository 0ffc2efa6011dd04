/*
 * Gives fragments a shared setup that runs once their view exists. onViewCreated binds ButterKnife
 * to the fragment's view and wraps the view from setLoadingWrapView in a LoadingLayout, which
 * starts in the error state when offline. It also registers EventBus when isRegisteredEventBus is
 * true and puts the toolbar on the host activity when isNeedToolBar is true; onDestroy unregisters
 * EventBus on the same condition. The show* helpers drive the loading wrapper, the goActivity
 * helpers start activities only while a host activity exists, and getPopupWindow keeps one popup
 * between calls.
 */
package com.valvanex.base;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.valvanex.R;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.NetUtils;
import com.valvanex.widget.LoadingLayout;

/**
 * Fragment的基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Stays null unless setLoadingWrapView returns a view; while it is null, each show* helper and
     * setonReTryListener does nothing.
     */
    protected LoadingLayout loadingWrap;
    protected View mLoadingWrapView;//要显示加载页面的View

    protected Toolbar toolbar;
    /**
     * Cached by getPopupWindow and reused until a call passes reCreat as true.
     */
    private PopupWindow popupWindow;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to the fragment's view first, so setLoadingWrapView may return a bound field.
        ButterKnife.bind(this, view);//butterKnife 绑定

        mLoadingWrapView = setLoadingWrapView();
        if (null != mLoadingWrapView) {
            loadingWrap = LoadingLayout.wrap(mLoadingWrapView);
            if (!NetUtils.isConnected(getContext())) {
                loadingWrap.showError(); //无网提示
            }
        }

        if (isRegisteredEventBus()) {
            EventBusWrap.register(this);
        }
        if(isNeedToolBar()){
            // The view must contain toolbar_base, and the host must be an AppCompatActivity, or
            // the cast throws ClassCastException.
            toolbar = view.findViewById(R.id.toolbar_base);
            ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        }
    }


    /*加载布局*/
    public void showEmpty() {
        if (loadingWrap != null) loadingWrap.showEmpty();
    }

    public void showError() {
        if (loadingWrap != null) loadingWrap.showError();
    }

    /**
     * Uses LoadingLayout's own net-link error state, unlike BaseActivity's version, which shows
     * the general error.
     */
    public void showNetLinkError() {     //未联网
        if (loadingWrap != null) loadingWrap.showNetLinkError();
    }

    public void showContent() {
        if (loadingWrap != null) loadingWrap.showContent();
    }

    public void showLoad() {
        if (loadingWrap != null) loadingWrap.showLoading();
    }

    public void setonReTryListener(View.OnClickListener listener) {
        if (loadingWrap != null) loadingWrap.setRetryListener(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks the same hook as onViewCreated, so a subclass's answer must stay the same for the
        // fragment's whole life.
        if (isRegisteredEventBus()) {
            EventBusWrap.unregister(this);
        }
    }

    /*调用activity*/
    public void goActivity(Class<?> clazz) {
        // Does nothing when the fragment has no activity; the null bundle gives the intent empty
        // extras.
        if (getActivity() != null)
            goActivity(null, clazz);
    }

    public void goActivityForTran(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.d(this.getClass().getSimpleName()+" : onResume");
    }

    public void goActivity(Class<?> clazz, String key, String value) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            //create intent
            Intent intent = new Intent(activity, clazz);
            Bundle bundle = new Bundle();
            bundle.putString(key, value);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void goActivity(Bundle bundle, Class<?> clazz) {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            //create intent
            Intent intent = new Intent(activity, clazz);
            Bundle intentBundle = new Bundle();
            if (bundle != null) {
                intentBundle.putAll(bundle);
            }
            intent.putExtras(intentBundle);
            startActivity(intent);
        }
    }

    public PopupWindow getPopupWindow(View contentView, final View.OnClickListener close, boolean withBG, float bg, boolean reCreat) {
        // Example: with reCreat false and a popup already cached, a second call returns the first
        // popup with its first contentView and close listener, and ignores the new arguments.
        if (reCreat || popupWindow == null) {
            MyLog.debug("popupWindow creat");
            // Full width and content height. Focusable and outside-touchable, so a touch outside
            // dismisses it, and the dismiss listener then calls close with a null view.
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setContentView(contentView);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            if (withBG) {
                // The transparent_5 color background is set only when withBG is true.
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_5));
            }

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (close != null) close.onClick(null);
                }

            });
        }
        return popupWindow;
    }

    /*---------------设置选项-----------------------*/

    public boolean isNeedToolBar() {
        return false;
    }
    /**
     * 是否注册EventBus
     * <p>
     * 需要接受消息的继承该方法，并返回true
     */
    public  boolean isRegisteredEventBus(){
        return false;
    }

    /**
     * 主要给那些从服务端获取数据的页面
     * 使他们可以自由设置加载中页面要显示的View
     * 若不设置 则不显示
     *
     * @return 加载中视图的父容器VIEW
     */
    protected View setLoadingWrapView() {
        return null;
    }

}
