/*
 * Ties each request callback to the page that made it and checks that page before each result or
 * error reaches it. A page subclasses this and supplies _onNext and _onError.
 */
package com.valvanex.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valvanex.api.Exception.ApiException;
import com.valvanex.api.Subscribe.DefaultSubscribe;
import com.valvanex.base.BaseActivity;
import com.valvanex.base.BaseFragment;

/**
 * 页面用的订阅者：每个返回（成功与否）都交给 _onNext，由页面判断 isSucc()；
 * 出错时由 DefaultSubscribe 转成给用户看的文字交给 _onError。页面已销毁时不再回调。
 */
public abstract class SimpleSubscriber<T> extends DefaultSubscribe<T> {

    private Activity activity;
    private Fragment fragment;

    public SimpleSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    public SimpleSubscriber(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(T value) {
        if (isOwnerAlive()) {
            _onNext(value);
        }
    }

    @Override
    protected void onError(ApiException e) {
        if (isOwnerAlive()) {
            _onError(e.getDisplayMessage());
        }
    }

    /**
     * Each constructor sets only one owner. An activity counts as alive until it is destroyed. A
     * fragment counts as alive only while it is added to its host.
     */
    private boolean isOwnerAlive() {
        if (activity != null) {
            return !activity.isDestroyed();
        }
        return fragment.isAdded();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
