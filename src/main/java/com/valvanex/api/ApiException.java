/*
 * Runtime exception that carries an integer code and a message; the int constructor gets its
 * message from getApiExceptionMessage, while the String constructor leaves the code at its default
 * of 0.
 */
package com.valvanex.api;

public class ApiException extends RuntimeException {
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    private int code;
    private String message;

    public ApiException(int code) {
        this(getApiExceptionMessage(code));
        // The code is assigned after the delegating call because this(...) must come first, and
        // the constructor it delegates to sets only the message.
        this.code = code;
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.message = detailMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * 根据错误码对错误信息进行转换，再显示给用户
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        switch (code) {
            case 432:
                message = "";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
