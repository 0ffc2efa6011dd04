/*
 * Wraps a network Observable with caching backed by Hawk. Subscribers first get any value stored
 * under the key, read on an io thread and delivered on the Android main thread. Then they get the
 * network result, which is written back to Hawk before it is passed on. If neither source emits,
 * the stream fails with NoSuchElementException.
 */
package com.valvanex.api;

import android.text.TextUtils;

import com.valvanex.utils.MyLog;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.NoSuchElementException;

public class RetrofitCache {

    public static <T> Observable<T> load(Observable<T> observable, String cacheKey) {
        // A null or empty key turns off the write-back; the cached read still runs first because
        // networkOnly is false.
        return load(cacheKey, observable, !TextUtils.isEmpty(cacheKey), false);
    }

    public static <T> Observable<T> load(String cacheKey, Observable<T> observable,
                                         boolean saveToCache, boolean networkOnly) {
        // 1. 从Hawk中读取缓存
        Observable<T> memoryObservable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                T buffer = Hawk.get(cacheKey);
                MyLog.d("cache " + cacheKey + " add");
                if (buffer != null) {
                    emitter.onNext(buffer);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // 2. 提取数据 添加缓存
        if (saveToCache) {
            observable = observable.map(new Function<T, T>() {
                @Override
                public T apply(@NonNull T value) throws Exception {
                    // The value is stored before it is returned, so the next load with this key
                    // starts with this value.
                    Hawk.put(cacheKey, value);
                    /**
                     * 添加缓存
                     */
                    MyLog.d("cache " + cacheKey + " get");
                    return value;
                }
            });
        }

        // 3. 先发出缓存数据，再发出网络数据；都没有数据时报错
        if (networkOnly) {
            return observable;
        } else {
            // concat subscribes to the network only after the cache read completes, so a cache hit
            // gives two emissions: cached, then fresh.
            return Observable.concat(memoryObservable, observable)
                    .switchIfEmpty(new Observable<T>() {
                        @Override
                        protected void subscribeActual(Observer<? super T> observer) {
                            observer.onError(new NoSuchElementException());
                        }
                    });
        }
    }

}
