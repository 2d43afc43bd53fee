/*
 * Looks up a friend's alias in the SDK's friend list.
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;

/**
 * 好友资料：备注名
 */
public class ContactProvider {
    /** 好友的备注名，不是好友或没有备注为 null */
    public String getAlias(String account) {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        // An account that is not a friend has no Friend record, so null is returned instead of
        // dereferencing it.
        return friend == null ? null : friend.getAlias();
    }
}
