// Stand-in for the Aliyun face SDK's ZIMFacade (com.aliyun.aliyunface.api), which no registry
// here serves. An identity service stand-in: it has no camera scan and decides nothing; verify
// reports that the scan finished (1000) and the app then asks the server for the result.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZIMFacade {

    ZIMFacade() {
    }

    /** Nothing to set up here. */
    public static void install(Context context) {
    }

    /** The device description the server's init call takes. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"appName\":\"" + context.getPackageName() + "\"}";
    }

    /** Calls back later on the main thread, as after a finished scan. */
    public void verify(String certifyId, boolean isVerifyDone, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = 1000;
            callback.response(response);
        });
    }
}
