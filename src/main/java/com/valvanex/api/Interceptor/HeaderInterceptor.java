/*
 * Adds fixed client headers (platform, installed version, a user agent built from version and
 * device name, a device id, JSON accept) and the user token to every outgoing request, then passes
 * the rebuilt request down the chain.
 */
package com.valvanex.api.Interceptor;

import android.text.TextUtils;

import com.valvanex.app.UserOp;
import com.valvanex.utils.DeviceHelper;
import com.valvanex.utils.MyLog;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        MyLog.d("HeaderInterceptor");
        Request originalRequest = chain.request();
        // Headers.Builder.add appends rather than replaces, so a header of the same name already
        // on the request stays and the new value sits beside it.
        Headers.Builder builder = originalRequest.headers()
                .newBuilder();
        builder.add("os", "android");
        builder.add("version", DeviceHelper.installVersion());
        builder.add("User-Agent", "android" + "/" + DeviceHelper.installVersion() + "/" + DeviceHelper.deviceName());
        builder.add("deviceid", DeviceHelper.SerialNumber());
        builder.add("Accept", "application/json");
        // getInstance rereads the cached profile and token from Hawk on each request; with no
        // token an empty token header is still sent.
        String userToken = UserOp.getInstance().getUserToken();
        if (!TextUtils.isEmpty(userToken)) {

            builder.add("token", userToken);
        } else {
            builder.add("token", "");
        }

        Headers authorised = builder.build();
        Request newRequest = originalRequest.newBuilder()
                .headers(authorised)
                .build();
        Response response = chain.proceed(newRequest);
        MyLog.d("HeaderInterceptor end");
        return response;
    }
}
