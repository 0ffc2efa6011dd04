package com.valvanex.main;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Test-only shadow of the PayTask stand-in: the payment is made ("9000"). Registered with @Config(shadows). */
@Implements(PayTask.class)
public class PaidPayTask {
    static String orderInfo;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        PaidPayTask.orderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        return result;
    }
}
