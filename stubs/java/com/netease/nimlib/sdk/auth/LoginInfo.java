/* Stand-in for the NIM IM SDK, which no registry here serves: an account and the token the app server gave it. */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() { return account; }
    public String getToken() { return token; }
}
