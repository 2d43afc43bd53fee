/*
 * Holds process-wide static state: the application Context and the signed-in IM account. Callers
 * set both fields and read them from anywhere, with no synchronization.
 */
package com.welmero.im;

import android.content.Context;

/**
 * 应用级缓存：应用 Context、当前 IM 账号
 */
public class AppCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context app) {
        // Keeps the application Context rather than the one passed in, so no Activity is kept
        // alive. Passing null clears it.
        context = app == null ? null : app.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AppCache.account = account;
    }

    /** 退出登录时清除账号 */
    public static void clear() {
        // Only the account is cleared; the Context stays set.
        account = null;
    }
}
