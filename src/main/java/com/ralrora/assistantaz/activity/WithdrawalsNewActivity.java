/*
 * Reuses WithdrawalsActivity's layout and creation logic, supplying WithdrawalsFragment_IM through
 * content() and changing the title text to mine_withdraw.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.fragment.WithdrawalsFragment_IM;

/**
 * IM 钱包提现：extra "widthdrawpos" 为 "2" 时放入 WithdrawalsFragment_IM（与红包提现共用 activity_withdrawals，标题为“提现”）
 */
public class WithdrawalsNewActivity extends WithdrawalsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout first, so the title view exists when it is looked up
        // below.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.withdrawals_title_tv)).setText(R.string.mine_withdraw);
    }

    @Override
    protected Fragment content() {
        return WithdrawalsFragment_IM.getInstance();
    }
}
