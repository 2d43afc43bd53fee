/*
 * Keeps the IM session in step with the app's login state by listening to LoginStatusSuccess
 * broadcasts. An obj of TRUE logs into IM with the stored account id and token, FALSE logs out,
 * and any other what or obj is ignored. It acts only while INSTANCE is registered with
 * InternalMessage.
 */
package com.ralrora.assistantaz.helper;

import android.os.Message;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.welmero.im.AppCache;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.login.LogoutHelper;

/**
 * 应用登录后登录 IM（服务器随登录给的 token 同时是 IM 接口的 token），应用退出登录时退出 IM
 */
public class IMLoginHelper implements InternalMessage.Receiver {
    /**
     * A single instance, so register and unregister always refer to the same receiver, and
     * InternalMessage's contains check stops it from being added twice.
     */
    public static final IMLoginHelper INSTANCE = new IMLoginHelper();

    private IMLoginHelper() {
    }

    @Override
    public void mainMessage(Message msg) {
        if (msg.what != LogicActions.LoginStatusSuccess) {
            return;
        }
        // Boolean.TRUE.equals and Boolean.FALSE.equals let a null or non-Boolean obj fall through
        // without logging in or out.
        if (Boolean.TRUE.equals(msg.obj)) {
            login();
        } else if (Boolean.FALSE.equals(msg.obj)) {
            LogoutHelper.logout();
        }
    }

    private void login() {
        UserInfo user = DateStorage.getInformation();
        // If the user, account id or token is missing, IM login is skipped without any message.
        if (user == null || TextUtils.isEmpty(user.getAccId()) || TextUtils.isEmpty(user.getToken())) {
            return;
        }
        String accId = user.getAccId();
        String token = user.getToken();
        // The token is stored as the API token before login starts, both in preferences and in the
        // UI kit.
        Preferences.saveApiToken(token);
        NimUIKit.setApiToken(token);
        LoginHelper.clearDataIfChangeAccount(accId);
        NimUIKit.login(new LoginInfo(accId, token), new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
                // The account, user token and own-profile refresh are set only on success; a
                // failed login leaves only the API token stored.
                if (code == ResponseCode.RES_SUCCESS) {
                    AppCache.setAccount(accId);
                    Preferences.saveUserToken(token);
                    // 登录账号自己的资料（隐私开关等）
                    UserUpdateHelper.refreshUserInfo(null, true);
                }
            }
        });
    }
}
