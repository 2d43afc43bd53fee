/*
 * Carries a bill query's total count and total amount, the amount kept as text. It holds the
 * current page's rows through BillRecordPage's list, one level down.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 账单统计与分页
 */
public class BillRecordResult implements Serializable {
    private int totalCount;
    private String totalAmount;
    private BillRecordPage billRecordPageVo;

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public String getTotalAmount() { return totalAmount; }
    public void setTotalAmount(String totalAmount) { this.totalAmount = totalAmount; }
    public BillRecordPage getBillRecordPageVo() { return billRecordPageVo; }
    public void setBillRecordPageVo(BillRecordPage billRecordPageVo) { this.billRecordPageVo = billRecordPageVo; }
}
