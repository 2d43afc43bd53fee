/*
 * Serializable bean holding the withdrawal account, its holder's name and the user's phone. All
 * three are Strings that stay null until set.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 钱包信息：提现用的支付宝账号、姓名和用户手机号
 */
public class WalletInfo implements Serializable {
    private String alipayAccount;
    private String alipayName;
    private String userPhone;

    public String getAlipayAccount() { return alipayAccount; }
    public void setAlipayAccount(String alipayAccount) { this.alipayAccount = alipayAccount; }
    public String getAlipayName() { return alipayName; }
    public void setAlipayName(String alipayName) { this.alipayName = alipayName; }
    public String getUserPhone() { return userPhone; }
    public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
}
