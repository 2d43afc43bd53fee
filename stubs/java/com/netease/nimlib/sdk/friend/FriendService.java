/* Stand-in for the NIM IM SDK, which no registry here serves: this account's friends. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimCloud;

import java.util.List;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import java.util.Map;

public class FriendService {
    public List<String> getFriendAccounts() {
        return NimCloud.get().friendsOf(NimCloud.get().account());
    }

    public boolean isMyFriend(String account) {
        return getFriendAccounts().contains(account);
    }

    // ---- adding friends, requests, black list, alias ----

    /** Adds directly or sends a request (see NimCloud.requestFriend); an unknown account fails with 404. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        NimCloud cloud = NimCloud.get();
        if (cloud.account() == null || cloud.user(data.getAccount()) == null) {
            return new InvocationFuture<Void>().finish(ResponseCode.RES_ENONEXIST, null);
        }
        cloud.requestFriend(cloud.account(), data.getAccount(), data.getVerifyType(), data.getMsg());
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }

    /** Accepts or refuses the friend request of an account. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        NimCloud.get().ackFriendRequest(NimCloud.get().account(), account, agree);
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        NimCloud.get().setBlack(account, true);
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        NimCloud.get().setBlack(account, false);
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }

    public List<String> getBlackList() {
        return NimCloud.get().blackListOf(NimCloud.get().account());
    }

    public boolean isInBlackList(String account) {
        return getBlackList().contains(account);
    }

    /** The friend with its alias, or null if not a friend. */
    public Friend getFriendByAccount(String account) {
        return isMyFriend(account) ? new Friend(account, NimCloud.get().alias(NimCloud.get().account(), account)) : null;
    }

    /** Only the alias of a friend can be changed. */
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (!isMyFriend(account)) {
            return new InvocationFuture<Void>().finish(ResponseCode.RES_ENONEXIST, null);
        }
        // Only ALIAS is read from the map here, and any other field, such as an extension, is
        // ignored, unlike the SDK.
        NimCloud.get().setAlias(account, (String) fields.get(FriendFieldEnum.ALIAS));
        return new InvocationFuture<Void>().finish(ResponseCode.RES_SUCCESS, null);
    }
}
