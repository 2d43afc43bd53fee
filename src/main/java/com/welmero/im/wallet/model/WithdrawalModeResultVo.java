/*
 * Carries what a withdrawal request needs to show: the balance as a string, the minimum amount as
 * a number, an explanatory remark, the user's phone number and the list of available withdrawal
 * modes. It has plain getters and setters only.
 */
package com.welmero.im.wallet.model;

import java.io.Serializable;
import java.util.List;

public class WithdrawalModeResultVo implements Serializable {

    private String balanceAmt; // 账户余额
    /**
     * Unlike balanceAmt this is a primitive double, so it defaults to 0.0 when never set, and
     * comparing it against the balance means parsing balanceAmt first.
     */
    private double minWithdrawalAmount; // 最低提现金额
    private String remark; // 提现说明
    private String userPhone; // 用户手机号码
    /**
     * Stored by reference; for this object to serialize, the list and each WithdrawalModeVo in it
     * must be serializable too.
     */
    private List<WithdrawalModeVo> withdrawalModeVos; // 可提现的方式

    public String getBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(String balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public double getMinWithdrawalAmount() {
        return minWithdrawalAmount;
    }

    public void setMinWithdrawalAmount(double minWithdrawalAmount) {
        this.minWithdrawalAmount = minWithdrawalAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<WithdrawalModeVo> getWithdrawalModeVos() {
        return withdrawalModeVos;
    }

    public void setWithdrawalModeVos(List<WithdrawalModeVo> withdrawalModeVos) {
        this.withdrawalModeVos = withdrawalModeVos;
    }

    @Override
    public String toString() {
        return "WithdrawalModeResultVo{" +
                "balanceAmt='" + balanceAmt + '\'' +
                ", minWithdrawalAmount=" + minWithdrawalAmount +
                ", remark='" + remark + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", withdrawalModeVos=" + withdrawalModeVos +
                '}';
    }
}
