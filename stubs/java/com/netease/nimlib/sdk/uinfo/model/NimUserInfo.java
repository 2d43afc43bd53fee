/* Stand-in for the NIM IM SDK, which no registry here serves: an account's card on the IM server. */
package com.netease.nimlib.sdk.uinfo.model;

/**
 * The SDK's NimUserInfo is an interface without setters; here it is a class whose setters
 * UserService uses to change a card.
 */
public class NimUserInfo implements UserInfo {
    private final String account;
    private String name;
    private String avatar;
    private String mobile;
    private String extension;

    public NimUserInfo(String account, String name, String avatar, String mobile, String extension) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.mobile = mobile;
        this.extension = extension;
    }

    @Override public String getAccount() { return account; }
    @Override public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    @Override public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    /** the app's JSON about the account */
    public String getExtension() { return extension; }
    public void setExtension(String extension) { this.extension = extension; }
}
