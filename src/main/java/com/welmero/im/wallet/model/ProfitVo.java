/*
 * Carries an earnings summary split into income and expense, each with a count and a total kept as
 * text. The current page of records sits in a ProfitRecordPage. The record type is nested here and
 * ProfitRecordPage refers back to it, so the two classes go together.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * IM 收益统计与分页
 */
public class ProfitVo implements Serializable {
    /**
     * Counts are ints, while totals are Strings, so amounts are never parsed or rounded in this
     * class.
     */
    private int incomeCount;
    private String totalIncome;
    private int expendCount;
    private String totalExpend;
    private ProfitRecordPage profitRecordVos;

    public int getIncomeCount() { return incomeCount; }
    public void setIncomeCount(int incomeCount) { this.incomeCount = incomeCount; }
    public String getTotalIncome() { return totalIncome; }
    public void setTotalIncome(String totalIncome) { this.totalIncome = totalIncome; }
    public int getExpendCount() { return expendCount; }
    public void setExpendCount(int expendCount) { this.expendCount = expendCount; }
    public String getTotalExpend() { return totalExpend; }
    public void setTotalExpend(String totalExpend) { this.totalExpend = totalExpend; }
    public ProfitRecordPage getProfitRecordVos() { return profitRecordVos; }
    public void setProfitRecordVos(ProfitRecordPage profitRecordVos) { this.profitRecordVos = profitRecordVos; }

    /** 一条收益/流水记录 */
    public static class ProfitRecordVo implements Serializable {
        private String tradeTypeStr;
        private String userName;
        private String amount;
        private String createTime;
        public String getTradeTypeStr() { return tradeTypeStr; }
        public void setTradeTypeStr(String tradeTypeStr) { this.tradeTypeStr = tradeTypeStr; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
    }
}
