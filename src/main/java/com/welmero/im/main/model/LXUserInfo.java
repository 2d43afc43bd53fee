/*
 * Plain data holder for one user's profile and account switches, with a getter and setter for each
 * field. It is Serializable, so a whole profile can be put into an Intent or Bundle.
 */
package com.welmero.im.main.model;

import java.io.Serializable;

/**
 * IM 用户资料与隐私、支付设置（状态 0 关 / 非 0 开；paymentPasswordStatus 1 = 未设支付密码）
 */
public class LXUserInfo implements Serializable {
    private String accId;
    private String nickName;
    private String avatarUrl;
    private String mobile;
    private String inviteCode;
    /**
     * An int field starts at 0, so any of these statuses left unset reads as off.
     */
    private int allowAddFriendStatus;
    private int requireFriendVerificationStatus;
    private int allowSearchByMobileStatus;
    private int secretFreeStatus;
    /**
     * Unlike the other statuses, this one is read against the specific value 1, not against zero
     * and non-zero.
     */
    private int paymentPasswordStatus;

    public String getAccId() { return accId; }
    public void setAccId(String accId) { this.accId = accId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    public int getAllowAddFriendStatus() { return allowAddFriendStatus; }
    public void setAllowAddFriendStatus(int allowAddFriendStatus) { this.allowAddFriendStatus = allowAddFriendStatus; }
    public int getRequireFriendVerificationStatus() { return requireFriendVerificationStatus; }
    public void setRequireFriendVerificationStatus(int requireFriendVerificationStatus) { this.requireFriendVerificationStatus = requireFriendVerificationStatus; }
    public int getAllowSearchByMobileStatus() { return allowSearchByMobileStatus; }
    public void setAllowSearchByMobileStatus(int allowSearchByMobileStatus) { this.allowSearchByMobileStatus = allowSearchByMobileStatus; }
    public int getSecretFreeStatus() { return secretFreeStatus; }
    public void setSecretFreeStatus(int secretFreeStatus) { this.secretFreeStatus = secretFreeStatus; }
    public int getPaymentPasswordStatus() { return paymentPasswordStatus; }
    public void setPaymentPasswordStatus(int paymentPasswordStatus) { this.paymentPasswordStatus = paymentPasswordStatus; }
}
