/*
 * Adapts an RxJava Observer for API calls: each emitted value goes to onSuccess, and each error is
 * wrapped in an ApiException whose code and display message depend on the error type, with a toast
 * for timeouts, bad JSON and lost connections, before it reaches the subclass's
 * onError(ApiException). Subscription and completion events are ignored.
 */
package com.valvanex.api.Subscribe;

import com.google.gson.stream.MalformedJsonException;
import com.valvanex.api.Exception.ApiException;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.ToastUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * @Description: 默认订阅者
 */
public abstract class DefaultSubscribe<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T value) {
        onSuccess(value);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        MyLog.e("onError:" + throwable.getMessage());
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            // The HTTP status becomes the ApiException code, so a 401 status gets the disconnected
            // message from the constructor and any other status except 408 keeps the unknown-error
            // message.
            ApiException apiException = new ApiException(throwable, e.code());
            String msg;
            if (e.code() == 408) {
                msg = "请求超时";
                ToastUtils.show(msg);
                apiException.setDisplayMessage(msg);
            }
            // The static type ApiException selects the abstract overload below, not this method,
            // so there is no recursion.
            onError(apiException);
        } else if (throwable instanceof MalformedJsonException) {
            String displayMessage = "网络繁忙";
            ToastUtils.show(displayMessage);
            ApiException apiException = new ApiException(throwable, 400);
            apiException.setDisplayMessage(displayMessage);
            onError(apiException);
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            String displayMessage = "网络已经断开";
            ApiException apiException = new ApiException(throwable, 401);
            ToastUtils.show(displayMessage);
            onError(apiException);
        } else {
            // 1000 has no case in ApiException, so the message is the default unknown-error text
            // and no toast is shown.
            ApiException apiException = new ApiException(throwable, 1000);
            onError(apiException);
        }

    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(@NonNull T value);

    protected abstract void onError(ApiException e);

}
