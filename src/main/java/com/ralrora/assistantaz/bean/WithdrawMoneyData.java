/*
 * Mutable bean pairing a float amount with an int check value, both starting at zero and set
 * without validation.
 */
package com.ralrora.assistantaz.bean;

/**
 * 提现金额实体类。   （接口）
 */
public class WithdrawMoneyData {

    private float money = 0;
    private int check = 0;

    public void setCheck(int check) {
        this.check = check;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public float getMoney() {
        return money;
    }

    public int getCheck() {
        return check;
    }
}
