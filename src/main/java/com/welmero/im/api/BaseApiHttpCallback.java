/*
 * Callback base whose failure handler shows the server message as a toast. Subclasses implement
 * onSuccess and may override onFailed.
 */
package com.welmero.im.api;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ToastHelper;
import com.welmero.im.AppCache;

/**
 * 默认的失败处理：提示服务器消息
 */
public abstract class BaseApiHttpCallback<T> implements ApiHttpCallback<T> {
    @Override
    public void onFailed(int code, String msg) {
        // An empty message, a null one or the literal text "null" falls back to a fixed message.
        // The code is not used.
        ToastHelper.showToast(AppCache.getContext(), TextUtils.isEmpty(msg) || "null".equals(msg) ? "网络异常，请稍后重试" : msg);
    }
}
