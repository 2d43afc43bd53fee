/*
 * Two ways to end a session: a full logout that blanks the saved and in-memory API token, logs out
 * through the UI kit and clears the app and red-packet caches, and a bare SDK logout through
 * AuthService that touches no local state.
 */
package com.welmero.im.login;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.welmero.im.AppCache;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.redpacket.NIMRedPacketClient;

public class LogoutHelper {

    public static void logout() {
        Preferences.saveApiToken("");
        NimUIKit.setApiToken("");
        NimUIKit.logout();
        AppCache.clear();
        NIMRedPacketClient.clear();
    }

    public static void tokenExpiredLogout() {
        NIMClient.getService(AuthService.class).logout();
    }
}
