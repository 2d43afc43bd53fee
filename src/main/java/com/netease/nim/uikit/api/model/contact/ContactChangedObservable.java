/*
 * Forwards SDK friend and blacklist notifications to registered observers. registerObserver
 * updates the list, then turns both SDK subscriptions on while the list is non-empty and off once
 * it is empty. Each notification loops over a copy of the list, so an observer can register or
 * unregister from inside its callback without breaking the loop.
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * 把 SDK 的好友、黑名单通知转给登记的 ContactChangedObserver；有观察者时才订阅 SDK
 */
public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    private final Observer<FriendChangedNotify> friendObserver = notify -> {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            // Empty lists skip the call, so a notification that only deletes friends never calls
            // onAddedOrUpdatedFriends.
            if (!notify.getAddedOrUpdatedFriendAccounts().isEmpty()) {
                o.onAddedOrUpdatedFriends(notify.getAddedOrUpdatedFriendAccounts());
            }
            if (!notify.getDeletedFriends().isEmpty()) {
                o.onDeletedFriends(notify.getDeletedFriends());
            }
        }
    };

    private final Observer<BlackListChangedNotify> blackListObserver = notify -> {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            if (!notify.getAddedAccounts().isEmpty()) {
                o.onAddUserToBlackList(notify.getAddedAccounts());
            }
            if (!notify.getRemovedAccounts().isEmpty()) {
                o.onRemoveUserFromBlackList(notify.getRemovedAccounts());
            }
        }
    };

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        // Removing first means registering the same observer twice leaves one entry, and
        // unregistering an unknown observer does nothing.
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
        FriendServiceObserve service = NIMClient.getService(FriendServiceObserve.class);
        // Both subscriptions are recomputed on every call; when the last observer is removed,
        // false is passed and the SDK stops delivering.
        service.observeFriendChangedNotify(friendObserver, !observers.isEmpty());
        service.observeBlackListChangedNotify(blackListObserver, !observers.isEmpty());
    }
}
