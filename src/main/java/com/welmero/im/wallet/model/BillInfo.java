/*
 * Serializable bean for one bill row: an avatar URL, a user name, a numeric bill type, a
 * ready-made trade label and an amount. The amount is kept as text, so nothing here parses or
 * rounds it.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 账单
 */
public class BillInfo implements Serializable {
    private String avatarUrl;
    /**
     * A bare int whose values are fixed nowhere in this class; tradeTypeStr carries the label to
     * show.
     */
    private int billType;
    private String tradeTypeStr;
    private String userName;
    private String amount;

    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public int getBillType() { return billType; }
    public void setBillType(int billType) { this.billType = billType; }
    public String getTradeTypeStr() { return tradeTypeStr; }
    public void setTradeTypeStr(String tradeTypeStr) { this.tradeTypeStr = tradeTypeStr; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
