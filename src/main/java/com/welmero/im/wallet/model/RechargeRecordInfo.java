/*
 * Serializable bean for one top-up record: its time, the price as text, a numeric pay status and a
 * status label.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 充值记录
 */
public class RechargeRecordInfo implements Serializable {
    private String rechargeTime;
    private String tradePrice;
    /**
     * payStatus is the raw code and statusStr the display text; nothing here keeps the two in
     * step.
     */
    private int payStatus;
    private String statusStr;

    public String getRechargeTime() { return rechargeTime; }
    public void setRechargeTime(String rechargeTime) { this.rechargeTime = rechargeTime; }
    public String getTradePrice() { return tradePrice; }
    public void setTradePrice(String tradePrice) { this.tradePrice = tradePrice; }
    public int getPayStatus() { return payStatus; }
    public void setPayStatus(int payStatus) { this.payStatus = payStatus; }
    public String getStatusStr() { return statusStr; }
    public void setStatusStr(String statusStr) { this.statusStr = statusStr; }
}
