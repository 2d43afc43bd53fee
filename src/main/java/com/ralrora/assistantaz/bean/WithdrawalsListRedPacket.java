/*
 * Mutable bean for one record of an amount, a time and a status name, all strings that start empty
 * and are set without checks.
 */
package com.ralrora.assistantaz.bean;

/**
 * 提现记录（红包相关）    （接口）
 */
public class WithdrawalsListRedPacket {

    private String amount = "";
    /**
     * The time is stored as text in whatever form the setter receives; nothing here parses or
     * checks it.
     */
    private String withdrawalsTime = "";
    private String statusName = "";

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setWithdrawalsTime(String withdrawalsTime) {
        this.withdrawalsTime = withdrawalsTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getWithdrawalsTime() {
        return withdrawalsTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
