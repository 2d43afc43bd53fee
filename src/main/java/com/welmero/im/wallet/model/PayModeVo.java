/*
 * Serializable bean for one top-up option: a key, a display name, an int default-selection flag
 * and a bank code. Nothing here chooses the default; the flag is only stored.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 充值方式
 */
public class PayModeVo implements Serializable {
    private String payModeKey;
    private String payModeName;
    private int defaultSelect;
    private String bankCode;

    public String getPayModeKey() { return payModeKey; }
    public void setPayModeKey(String payModeKey) { this.payModeKey = payModeKey; }
    public String getPayModeName() { return payModeName; }
    public void setPayModeName(String payModeName) { this.payModeName = payModeName; }
    public int getDefaultSelect() { return defaultSelect; }
    public void setDefaultSelect(int defaultSelect) { this.defaultSelect = defaultSelect; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
}
