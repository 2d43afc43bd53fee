/*
 * Serializable bean for one transfer record: a user's avatar URL and name, the time, the amount, a
 * status label and a remark. Every field is a String, ready to show as is, and any field never set
 * stays null.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 转账记录
 */
public class TransferRecordInfo implements Serializable {
    private String avatarUrl;
    private String userName;
    private String transferTime;
    private String amount;
    private String transferStatusStr;
    private String remark;

    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getTransferTime() { return transferTime; }
    public void setTransferTime(String transferTime) { this.transferTime = transferTime; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getTransferStatusStr() { return transferStatusStr; }
    public void setTransferStatusStr(String transferStatusStr) { this.transferStatusStr = transferStatusStr; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
}
