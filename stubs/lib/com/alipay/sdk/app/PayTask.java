// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which no registry here
// serves. Billing: there is no payment service here, so every payment answers unpaid ("6001"),
// never "9000". Only a test may make it paid (e.g. a Robolectric shadow of payV2).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Called off the main thread; answers at once that the payment was not made. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "payment not made: no payment service in this build");
        return result;
    }
}
