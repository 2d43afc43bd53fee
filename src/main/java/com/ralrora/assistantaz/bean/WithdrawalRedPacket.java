/*
 * Mutable bean of four string fields (account, name, amount and detail), each starting empty;
 * because it implements Serializable, its state can be written out with Java serialization.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 提现红包实体类。（接口）
 */
public class WithdrawalRedPacket implements Serializable {

    private String alipayacount = "";
    private String alipayname = "";
    /**
     * The amount is stored as text rather than a number, so a caller must parse it before doing
     * any arithmetic.
     */
    private String amount = "";
    private String detail = "";

    public void setAlipayacount(String alipayacount) {
        this.alipayacount = alipayacount;
    }

    public void setAlipayname(String alipayname) {
        this.alipayname = alipayname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAlipayacount() {
        return alipayacount;
    }

    public String getAlipayname() {
        return alipayname;
    }

    public String getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }
}
