/* Stand-in for the Qiyu (NetEase customer service) SDK's callback, which no registry here serves. */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
