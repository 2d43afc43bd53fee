/*
 * Reports whether an account is the official account from CacheManager. The account must not be
 * null, because equals is called on it.
 */
package com.welmero.im.event;

import com.netease.nim.uikit.common.util.CacheManager;

/**
 * 在线状态订阅的过滤：官方账号不订阅，总显示在线
 */
public class OnlineStateEventSubscribe {
    public static boolean subscribeFilter(String account) {
        return account.equals(CacheManager.getOfficialAccId());
    }
}
