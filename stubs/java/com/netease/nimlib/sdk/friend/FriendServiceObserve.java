/* Stand-in for the NIM IM SDK, which no registry here serves: changes of this account's friends and black list. */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

public class FriendServiceObserve {
    public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
        NimCloud.get().friendChanged.observe(observer, register);
    }

    public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean register) {
        NimCloud.get().blackListChanged.observe(observer, register);
    }
}
