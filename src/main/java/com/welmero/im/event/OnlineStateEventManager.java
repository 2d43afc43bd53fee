/*
 * Records which accounts should be subscribed for online state and turns an OnlineState into
 * display text.
 */
package com.welmero.im.event;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * 在线状态：订阅记录与显示文案
 */
public class OnlineStateEventManager {
    /**
     * A set, so calling checkSubscribe again for the same account keeps a single entry.
     */
    private static final Set<String> subscribed = new HashSet<>();

    /** 记下要订阅其在线状态的账号 */
    public static void checkSubscribe(String account) {
        subscribed.add(account);
    }

    /** 没有状态时为空；简短为“在线/离线”，详细时带上网络 */
    public static String getOnlineClientContent(Context context, OnlineState state, boolean simple) {
        if (state == null || state.getOnlineState() == null) {
            return "";
        }
        if (state.getOnlineState() != OnlineStateCode.Online) {
            return "离线";
        }
        // For an online state with Wifi, simple gives 在线 and detailed gives WiFi在线. Mobile gives
        // 手机在线, while Unknown or a missing network falls back to 在线 either way.
        return simple || state.getNetState() == null || state.getNetState() == NetStateCode.Unknown
                ? "在线" : (state.getNetState() == NetStateCode.Wifi ? "WiFi在线" : "手机在线");
    }
}
