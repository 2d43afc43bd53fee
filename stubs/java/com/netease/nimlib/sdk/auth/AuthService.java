/* Stand-in for the NIM IM SDK, which no registry here serves: login and logout of this device (see NimCloud). */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NimCloud.get().login(info);
    }

    public void logout() {
        NimCloud.get().logout();
    }
}
