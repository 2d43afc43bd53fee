/*
 * Serializable bean naming a card's type, bank and bank code. cardType is a String, so it is
 * compared as text, e.g. "1", not as a number.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;

/**
 * 银行卡信息（cardType "1" = 借记卡）
 */
public class CardInfoVo implements Serializable {
    private String cardType;
    private String bankName;
    private String bankCode;

    public String getCardType() { return cardType; }
    public void setCardType(String cardType) { this.cardType = cardType; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankCode() { return bankCode; }
    public void setBankCode(String bankCode) { this.bankCode = bankCode; }
}
