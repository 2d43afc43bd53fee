/*
 * Serializable bean with plain accessors and no logic, so it can travel in an Intent or a Bundle
 * as is.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 银行卡预支付：订单号与短信流水号
 */
public class BankCardPrePayVo implements Serializable {
    private String orderNo;
    private String smsId;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getSmsId() { return smsId; }
    public void setSmsId(String smsId) { this.smsId = smsId; }
}
