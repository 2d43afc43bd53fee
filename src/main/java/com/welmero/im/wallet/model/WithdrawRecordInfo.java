/*
 * Serializable bean for one withdrawal record: time, amount as text and a status label. Unlike the
 * top-up record, it carries no numeric status code.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawRecordInfo implements Serializable {
    private String withdrawalTime;
    private String tradePrice;
    private String statusStr;

    public String getWithdrawalTime() { return withdrawalTime; }
    public void setWithdrawalTime(String withdrawalTime) { this.withdrawalTime = withdrawalTime; }
    public String getTradePrice() { return tradePrice; }
    public void setTradePrice(String tradePrice) { this.tradePrice = tradePrice; }
    public String getStatusStr() { return statusStr; }
    public void setStatusStr(String statusStr) { this.statusStr = statusStr; }
}
