/*
 * Looks up the last known online state for each account in a static map. An account with no stored
 * state returns null.
 */
package com.welmero.im.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 已收到的各账号在线状态
 */
public class OnlineStateEventCache {
    private static final Map<String, OnlineState> states = new HashMap<>();

    public static OnlineState getOnlineState(String account) {
        return states.get(account);
    }
}
