/*
 * Reuses the payment password dialog to collect the six-digit SMS code for a bank card top-up. It
 * presets the dialog's type, title and hint in its arguments bundle.
 */
package com.welmero.im.dialog;

import android.os.Bundle;

import com.welmero.im.wallet.dialog.PayPwdInputDialog;

/**
 * 银行卡充值的短信验证码输入：支付密码框的充值验证码样式（6 位，支付方式为银行卡）
 */
public class BankCardPaySmsCodeDialog extends PayPwdInputDialog {

    public BankCardPaySmsCodeDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, TYPE_RECHARGE_SMS_CODE);
        bundle.putString(EXTRA_TITLE, "请输入短信验证码");
        bundle.putString(EXTRA_CONTENT, "验证码已发送至银行卡预留手机号");
        setArguments(bundle);
    }
}
