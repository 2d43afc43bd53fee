/* Stand-in for the NIM IM SDK, which no registry here serves: the result of an asynchronous call. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
