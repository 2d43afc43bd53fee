/*
 * Callbacks for friend and blacklist changes; ContactChangedObservable calls each one only with a
 * non-empty list of accounts.
 */
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

/**
 * 好友与黑名单的变化
 */
public interface ContactChangedObserver {
    void onAddedOrUpdatedFriends(List<String> accounts);

    void onDeletedFriends(List<String> accounts);

    void onAddUserToBlackList(List<String> account);

    void onRemoveUserFromBlackList(List<String> account);
}
