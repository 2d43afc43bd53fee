package com.ralrora.assistantaz;

import android.app.Application;

import com.netease.nim.uikit.common.util.CacheManager;
import com.welmero.im.AppCache;

/**
 * 应用入口：在任何页面之前准备好全局 Context 与缓存
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.setContext(this);
        CacheManager.init(this);
    }
}
