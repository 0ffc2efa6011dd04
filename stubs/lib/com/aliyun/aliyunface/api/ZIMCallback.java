// Stand-in for the Aliyun face SDK's ZIMCallback (com.aliyun.aliyunface.api), which no registry
// here serves.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
