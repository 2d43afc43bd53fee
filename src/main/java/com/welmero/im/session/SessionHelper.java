package com.welmero.im.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * 会话页：单聊与群聊的定制（更多面板的操作在这里加入），打开会话
 */
public class SessionHelper {

    public static void init() {
        SessionCustomization p2p = new SessionCustomization();
        SessionCustomization team = new SessionCustomization();
        p2p.buttons.add(SessionButtons.p2p());
        team.buttons.add(SessionButtons.team());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
