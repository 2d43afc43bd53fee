/*
 * Serializable bean for one withdrawal method: an int id, an int type code, an account, a name and
 * a bank code.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 提现方式（type 1 支付宝 / 2 银行卡）
 */
public class WithdrawalModeVo implements Serializable {
    private int id;
    /**
     * Both ints default to 0 when never set, which matches neither type listed above.
     */
    private int type;
    private String account;
    private String name;
    private String bankCode;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
}
