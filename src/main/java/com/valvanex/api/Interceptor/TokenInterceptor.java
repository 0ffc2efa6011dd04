/*
 * Passes each request through unchanged and inspects the response: when its status code is 1006 it
 * parses a peeked copy of the body (up to 1 MB) with Gson into HttpResult. Every branch, a parse
 * failure included, returns that same response.
 */
package com.valvanex.api.Interceptor;

import com.google.gson.Gson;
import com.valvanex.api.HttpResult;
import com.valvanex.utils.MyLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @Description: token拦截器
 */

public class TokenInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {

        MyLog.d("TokenInterceptor");
        Response response = chain.proceed(chain.request());
        if (response.code() == 1006) {
            Gson gson = new Gson();
            try {
                // Gson yields null for an empty body, so getCode then throws and the catch below
                // returns the response.
                HttpResult bean = gson.fromJson(response.peekBody(1024 * 1024).string(), HttpResult.class);
                if (bean.getCode() == 1006) {
                    MyLog.d("Token_Has_Expired 403");
                    return response;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        }

        MyLog.d("TokenInterceptor end");
        return response;
    }

    private String getNewToken(String token) throws IOException {
        String newSession = "";

        return newSession;
    }

}
