/*
 * Reads the resultStatus and result entries from the raw map once, at construction, and exposes
 * them read-only; a missing key leaves that field null.
 */
package com.valvanex.alipay;

import java.util.Map;

/**
 * PayTask.payV2 的返回结果
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
