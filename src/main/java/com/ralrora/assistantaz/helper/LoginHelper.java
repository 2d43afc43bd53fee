/*
 * Keeps the local message store tied to one account: when a login uses an id different from the
 * stored last one, the message database is cleared and the new id is saved in both stores.
 */
package com.ralrora.assistantaz.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welmero.im.config.preference.Preferences;
import com.ralrora.assistantaz.data.DateStorage;

public class LoginHelper {

    /**
     * Returns false when no last id is stored, so a first login counts as an account change; a
     * null accId never matches.
     */
    public static boolean isSameAccIdLogin(String accId) {
        String lastAccId = DateStorage.getLastLoginAccId();
        if (TextUtils.isEmpty(lastAccId)) {
            return false;
        }
        return lastAccId.equals(accId);
    }

    /**
     * 登录时候，若当前id与上次登录的id不同，清除消息数据库并保存当前id
     *
     * @param accId
     */
    public static void clearDataIfChangeAccount(String accId) {
        if (!isSameAccIdLogin(accId)) {
            // 不是上次登录的ID，清除数据库
            NIMClient.getService(MsgService.class).clearMsgDatabase(true);
            // 保存accId
            DateStorage.setLastLoginAccId(accId);
            // 保存账号
            Preferences.saveUserAccount(accId);
        }
    }
}
