/* Stand-in for the NIM IM SDK, which no registry here serves: this account's friends. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimCloud;

import java.util.List;

public class FriendService {
    public List<String> getFriendAccounts() {
        return NimCloud.get().friendsOf(NimCloud.get().account());
    }

    public boolean isMyFriend(String account) {
        return getFriendAccounts().contains(account);
    }
}
