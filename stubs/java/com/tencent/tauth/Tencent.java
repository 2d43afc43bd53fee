/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry here serves: only the
 * members the app calls. QQ counts as installed when its package is on the device; the share calls
 * report an error, as nothing here can hand the content to QQ.
 */
package com.tencent.tauth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Context context, Bundle params, IUiListener listener) {
        // The listener is called inside this call, before it returns, while the SDK reports back
        // only after QQ hands control back to the app.
        listener.onError(new UiError(-1, "QQ SDK unavailable", appId));
    }

    public void shareToQzone(Context context, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ SDK unavailable", appId));
    }
}
