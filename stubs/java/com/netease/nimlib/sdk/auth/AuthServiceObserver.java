/* Stand-in for the NIM IM SDK, which no registry here serves: the online status and the sync after login. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimCloud.get().observeOnlineStatus(observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimCloud.get().syncStatus.observe(observer, register);
    }
}
