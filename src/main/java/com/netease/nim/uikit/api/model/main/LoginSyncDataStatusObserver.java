/*
 * Singleton that tracks the SDK's data sync status after login. Callers ask
 * observeSyncDataCompletedEvent: if no sync is running it returns true at once, otherwise it
 * queues the observer, which is called once with null when SYNC_COMPLETED arrives. The status
 * changes only while registerLoginSyncDataStatus(true) is in effect. reset returns to NO_BEGIN and
 * drops the queued observers without calling them.
 */
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginSyncStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录后的数据同步状态：同步完成时通知等待者
 */
public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();
    private final List<Observer<Void>> observers = new ArrayList<>();
    private LoginSyncStatus syncStatus = LoginSyncStatus.NO_BEGIN;

    private final Observer<LoginSyncStatus> loginSyncStatusObserver = status -> {
        // Every status is recorded, so observeSyncDataCompletedEvent can tell whether a sync is
        // running.
        syncStatus = status;
        if (status == LoginSyncStatus.SYNC_COMPLETED) {
            // The list is copied and cleared before notifying, so each waiter fires once and a
            // callback that touches the list cannot disturb the loop.
            List<Observer<Void>> waiting = new ArrayList<>(observers);
            observers.clear();
            for (Observer<Void> o : waiting) {
                o.onEvent(null);
            }
        }
    };

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void registerLoginSyncDataStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncStatusObserver, register);
    }

    /** 没在同步时返回 true；正在同步时登记观察者并返回 false，同步完成时通知它 */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        // Any other status, such as one reported while syncing, counts as in progress, and the
        // observer is queued.
        if (syncStatus == LoginSyncStatus.NO_BEGIN || syncStatus == LoginSyncStatus.SYNC_COMPLETED) {
            return true;
        }
        observers.add(observer);
        return false;
    }

    public void reset() {
        syncStatus = LoginSyncStatus.NO_BEGIN;
        observers.clear();
    }
}
