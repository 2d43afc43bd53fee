/*
 * Callback carrying a success flag, the result value and the SDK response code.
 */
package com.netease.nim.uikit.api.model;

/**
 * 通用结果回调
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
