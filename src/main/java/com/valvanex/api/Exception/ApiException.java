package com.valvanex.api.Exception;

/**
 * @Description: 统一异常
 */
public class ApiException extends Exception {
    /**
     * Each instance keeps its own message: the constructor sets it from the code, and
     * setDisplayMessage replaces it.
     */
    private String displayMessage;
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        displayMessage = getApiExceptionMessage(code);
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String msg) {
        this.displayMessage = msg;
    }

    /**
     * 转换错误数据
     */
    private static String getApiExceptionMessage(int code) {
        String displayMessage;

        // Only 401 gets its own text; every other code, including 400 and 408, gets the generic
        // text.
        switch (code) {
            case 401:
                displayMessage = "网络已经断开";
                break;
            default:
                displayMessage = "未知错误";
                break;
        }

        return displayMessage;
    }

}
