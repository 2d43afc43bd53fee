/*
 * Runs once when the app starts, before any screen: sets the global context and cache, builds a
 * login from the saved account and token, and starts the IM SDK and UIKit with it, so a returning
 * user is logged in automatically. AppCache reads its account from NimUIKit only after
 * NimUIKit.init has run. It then registers the online state provider, session setup, extras and
 * the login helper on the internal message bus.
 */
package com.ralrora.assistantaz;

import android.app.Application;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.CacheManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralrora.assistantaz.helper.IMExtrasHelper;
import com.ralrora.assistantaz.helper.IMLoginHelper;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.welmero.im.AppCache;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.event.DemoOnlineStateContentProvider;
import com.welmero.im.session.SessionHelper;

/**
 * 应用入口：在任何页面之前准备好全局 Context 与缓存，启动 IM（上次登录过则自动登录）与 UIKit，
 * 应用登录与退出时随之登录、退出 IM
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.setContext(this);
        CacheManager.init(this);
        LoginInfo loginInfo = loginInfo();
        NIMClient.init(this, loginInfo, null);
        NimUIKit.init(this, loginInfo == null ? null : loginInfo.getAccount());
        AppCache.setAccount(NimUIKit.getAccount());
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
        SessionHelper.init();
        IMExtrasHelper.init(this);
        InternalMessage.getInstance().register(IMLoginHelper.INSTANCE);
    }

    /** 上次登录的 IM 账号与 token，没有则不自动登录 */
    private LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // Both account and token must be non-empty; otherwise null is passed on and no automatic
        // login takes place.
        return TextUtils.isEmpty(account) || TextUtils.isEmpty(token) ? null : new LoginInfo(account, token);
    }
}
