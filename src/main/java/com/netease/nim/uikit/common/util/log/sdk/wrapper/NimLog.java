/*
 * Forwards info logs to android.util.Log, writing a null message as null.
 */
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

/**
 * SDK 相关日志
 */
public class NimLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
