/*
 * Provides online-state display text for accounts; both public methods return an empty string.
 * getSimpleDisplay still calls getDisplayContent and throws its result away, so a subscription
 * check can happen for the account.
 */
package com.welmero.im.event;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.welmero.im.AppCache;

/**
 * 显示式样提供
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        // content is computed for its subscription side effect only
        TextUtils.isEmpty(getDisplayContent(account, true));
        return "";
    }

    @Override
    public String getDetailDisplay(String account) {
        return "";
    }

    /**
     * 显示多端状态下的在线内容
     */
    private String getDisplayContent(String account, boolean simple) {
        // A null account or the logged-in user's own account gets "" without any subscription
        // work.
        if (account == null || account.equals(AppCache.getAccount())) {
            return "";
        }
        // When the filter matches, the fixed text is returned without checking the subscription or
        // reading the cache.
        if (OnlineStateEventSubscribe.subscribeFilter(account)) {
            return "在线";
        } else {
            // 去事件库取在线状态
            OnlineStateEventManager.checkSubscribe(account);
            OnlineState onlineState = OnlineStateEventCache.getOnlineState(account);

            // 根据在线状态情况选择展示在线端
            return OnlineStateEventManager.getOnlineClientContent(AppCache.getContext(), onlineState, simple);
        }
    }
}
