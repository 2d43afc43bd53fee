/*
 * Holds the withdrawal page data: the Alipay account and name, the withdrawable amount, the
 * minimum amount, and an explanation text, all as strings.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 提现页数据：支付宝账号与姓名、可提现金额、最低提现金额、提现说明
 */
public class Withdrawals implements Serializable {
    private String alipayacount;
    private String alipayname;
    /**
     * Amounts are text. To check a request against the minimum, parse both first, because
     * comparing the strings gives "100" before "20".
     */
    private String withdrawalamount;
    private String withdrawallimit;
    private String withdrawalexp;

    public String getAlipayacount() { return alipayacount; }
    public void setAlipayacount(String alipayacount) { this.alipayacount = alipayacount; }
    public String getAlipayname() { return alipayname; }
    public void setAlipayname(String alipayname) { this.alipayname = alipayname; }
    public String getWithdrawalamount() { return withdrawalamount; }
    public void setWithdrawalamount(String withdrawalamount) { this.withdrawalamount = withdrawalamount; }
    public String getWithdrawallimit() { return withdrawallimit; }
    public void setWithdrawallimit(String withdrawallimit) { this.withdrawallimit = withdrawallimit; }
    public String getWithdrawalexp() { return withdrawalexp; }
    public void setWithdrawalexp(String withdrawalexp) { this.withdrawalexp = withdrawalexp; }
}
