package com.ralrora.assistantaz.activity;

import androidx.fragment.app.Fragment;

import com.ralrora.assistantaz.fragment.WithdrawalsFragment_IM;

/**
 * IM 钱包提现：extra "widthdrawpos" 为 "2" 时放入 WithdrawalsFragment_IM（与红包提现共用 activity_withdrawals）
 */
public class WithdrawalsNewActivity extends WithdrawalsActivity {
    @Override
    protected Fragment content() {
        return WithdrawalsFragment_IM.getInstance();
    }
}
