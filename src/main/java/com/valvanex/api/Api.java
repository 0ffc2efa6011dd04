/*
 * Builds one ApiService lazily on the first call and returns that same instance afterwards. The
 * method is synchronized, so two threads cannot build two clients. The base URL comes from
 * MyApp.getApplication(), so MyApp.onCreate must have run before the first call.
 */
package com.valvanex.api;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.valvanex.R;
import com.valvanex.api.Interceptor.HeaderInterceptor;
import com.valvanex.api.Interceptor.LogInterceptor;
import com.valvanex.api.Interceptor.TokenInterceptor;
import com.valvanex.app.MyApp;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：ApiService 建在 OkHttp（请求头、token、日志拦截器）、Gson 和 RxJava2 之上，
 * 根地址取自字符串资源 base_url
 */
public class Api {

    private static ApiService apiService;

    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            // HeaderInterceptor comes before LogInterceptor, so the log shows the headers sent.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .build();
            // Gson turns response bodies into model objects, and the RxJava2 adapter lets
            // ApiService methods return the Observables that HttpUtil.toSubscribe subscribes to.
            apiService = new Retrofit.Builder()
                    .baseUrl(MyApp.getApplication().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
