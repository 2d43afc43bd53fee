/*
 * Stand-in for the QQ open SDK's result callback (com.tencent.tauth.IUiListener), which no registry
 * here serves: the three results the app handles.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
