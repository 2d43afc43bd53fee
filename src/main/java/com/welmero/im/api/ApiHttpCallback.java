/*
 * Generic result callback that receives either typed data with a message, or a failure code with a
 * message.
 */
package com.welmero.im.api;

/**
 * 接口结果：成功时为 data 与服务器消息，失败时为错误码与消息
 */
public interface ApiHttpCallback<T> {
    void onSuccess(T data, String msg);

    void onFailed(int code, String msg);
}
