// Stand-in for the Aliyun face SDK's ZIMResponse (com.aliyun.aliyunface.api), which no registry
// here serves. code 1000 means the scan finished; whether the person passed is the server's answer.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + "}";
    }
}
