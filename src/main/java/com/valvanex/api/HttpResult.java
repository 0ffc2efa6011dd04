package com.valvanex.api;

/**
 * 接口返回的统一结构 {"code": int, "msg": String, "data": T}，code 为 200 表示成功
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSucc() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
