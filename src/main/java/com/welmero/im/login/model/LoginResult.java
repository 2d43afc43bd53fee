/*
 * Carries what a login returns: the IM account id, the token field, and the user's nickname and
 * mobile number. It is Serializable, so it can be put into an Intent or Bundle.
 */
package com.welmero.im.login.model;

import java.io.Serializable;

/**
 * 登录结果：IM 账号与接口 token
 */
public class LoginResult implements Serializable {
    private String accId;
    private String token;
    private String nickName;
    private String mobile;

    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
