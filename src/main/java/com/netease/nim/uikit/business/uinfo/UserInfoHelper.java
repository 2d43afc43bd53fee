/*
 * Works out the names shown for users and sessions from the UIKit providers. Fallbacks run in a
 * fixed order: team nickname, contact alias, profile name, then the raw account, with "我" for the
 * current user. It also reads the invite code and user type from the JSON extension of the user's
 * profile. Every call asks the providers again; nothing is cached here.
 */
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * 用户与会话的显示名
 */
public class UserInfoHelper {
    /** 用户名片上的名字，没有名片或名字为空时为账号 */
    public static String getUserName(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // A missing profile and an empty name both fall back to the account itself.
        return user == null || TextUtils.isEmpty(user.getName()) ? account : user.getName();
    }

    /** 显示的名字：自己为“我” */
    public static String getUserDisplayName(String account) {
        // A null account skips the self check and goes on to getUserName with null.
        return account != null && account.equals(NimUIKit.getAccount()) ? "我" : getUserName(account);
    }

    /** 会话标题：单聊为对方的备注名（没有时为名字），群聊为群名 */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            // An unknown team shows its id as the title.
            return team == null ? id : team.getName();
        }
        // Every non-team session type takes this one-to-one path.
        String alias = NimUIKit.getContactProvider().getAlias(id);
        return TextUtils.isEmpty(alias) ? getUserName(id) : alias;
    }

    /** 名片扩展里的邀请码，没有为 "" */
    public static String extensionId(String account) {
        // Example: extension {"inviteCode":"x"} gives "x"; no profile, no extension or no such key
        // gives "".
        String code = extension(account).getString("inviteCode");
        return code == null ? "" : code;
    }

    /** 名片扩展里的用户类型，没有为 null */
    public static String userType(String account) {
        return extension(account).getString("userType");
    }

    /**
     * Never returns null: no profile, a profile that is not NimUserInfo, an empty extension or a
     * null parse result all give an empty object, so callers can read keys directly.
     */
    private static JSONObject extension(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String ext = user instanceof NimUserInfo ? ((NimUserInfo) user).getExtension() : null;
        JSONObject json = TextUtils.isEmpty(ext) ? null : JSON.parseObject(ext);
        return json == null ? new JSONObject() : json;
    }

    // ---- 红包 ----
    /** 会话里显示的名字：群里的群昵称，没有群昵称时（及单聊里）为备注名，都没有时同 getUserDisplayName */
    public static String getUserDisplayNameInSession(String account, SessionTypeEnum sessionType, String sessionId) {
        com.netease.nimlib.sdk.team.model.TeamMember member = sessionType == SessionTypeEnum.Team
                ? NimUIKit.getTeamProvider().getTeamMember(sessionId, account) : null;
        // The team nickname counts only in team sessions; an empty nickname falls through to the
        // contact alias.
        String name = member != null && !TextUtils.isEmpty(member.getTeamNick()) ? member.getTeamNick() : NimUIKit.getContactProvider().getAlias(account);
        // Example: in a team with no nickname and no alias, the current user shows as "我" and
        // others as their profile name or account.
        return TextUtils.isEmpty(name) ? getUserDisplayName(account) : name;
    }
}
