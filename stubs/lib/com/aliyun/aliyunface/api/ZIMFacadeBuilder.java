// Stand-in for the Aliyun face SDK's ZIMFacadeBuilder (com.aliyun.aliyunface.api), which no
// registry here serves.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
