package com.valvanex.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 发起请求：在 io 线程请求，在主线程回调
 */
public class HttpUtil {

    private static final HttpUtil INSTANCE = new HttpUtil();

    public static HttpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The two types are not tied together: some callers pair an endpoint with a subscriber of
     * another result type and read only isSucc()/getMsg() from it.
     */
    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable<?> observable, SimpleSubscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
