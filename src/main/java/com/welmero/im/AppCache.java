package com.welmero.im;

import android.content.Context;

/**
 * 应用级缓存：应用 Context
 */
public class AppCache {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context app) {
        context = app == null ? null : app.getApplicationContext();
    }
}
