/* Stand-in for the NIM IM SDK, which no registry here serves: a call's pending result, delivered on the main thread. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Only onSuccess or onFailed is ever posted here; onException is never called, while the SDK
 * reports exceptions through it.
 */
public class InvocationFuture<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        if (done) {
            deliver();
        }
    }

    /** The SDK side: the call ended with code (200 = success) and its result. */
    public InvocationFuture<T> finish(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        if (callback != null) {
            deliver();
        }
        return this;
    }

    private void deliver() {
        RequestCallback<T> cb = callback;
        callback = null;
        MAIN.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                cb.onSuccess(result);
            } else {
                cb.onFailed(code);
            }
        });
    }
}
