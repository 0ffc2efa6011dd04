/*
 * Logs each request's URL and headers, then the response URL, status code and body with backslash
 * escapes turned back into characters. The body is read from a peeked copy, so the response
 * returned up the chain still has its own stream unread.
 */
package com.valvanex.api.Interceptor;

import com.valvanex.utils.MyLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 请求日志打印
 */

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        MyLog.d(String.format("发送请求 %s %n%s",
                request.url(), request.headers()));
        Response response = chain.proceed(request);
        // peekBody copies at most 1024 * 1024 bytes without consuming the real body; a longer body
        // is logged only up to that limit.
        ResponseBody body = response.peekBody(1024 * 1024);

        MyLog.d(String.format("接收响应: [%s] %n http_status_code: %s %n data:%s ",
                response.request().url(),
                response.code(), unicodeToUtf8(body.string())));
        return response;

    }

    public static String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            // A body cut off at 1 MB may end inside an escape, which is then kept as far as it goes.
            if (aChar == '\\' && x < len) {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4 && x < len; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }


}
