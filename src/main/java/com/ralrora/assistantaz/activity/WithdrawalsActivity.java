/*
 * Hosts a withdrawal fragment in the withdrawals_content container. It adds that fragment only
 * when the "widthdrawpos" extra is "2". Subclasses choose the fragment by overriding content().
 * The back button closes the screen.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.WithdrawalsRedPacketFragment_Alipay;

/**
 * 提现：extra "widthdrawpos" 为 "2" 时是红包余额提现到支付宝
 */
public class WithdrawalsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        // After recreation the fragment manager restores the fragment already added, so adding
        // again would stack a second copy. Any other widthdrawpos leaves the container empty.
        if (savedInstanceState == null && "2".equals(getIntent().getStringExtra("widthdrawpos"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.withdrawals_content, content()).commit();
        }
    }

    /** 放入页面的提现片段 */
    protected Fragment content() {
        // Called only on first creation with widthdrawpos "2". Overrides replace the fragment
        // while keeping the same layout and checks.
        return WithdrawalsRedPacketFragment_Alipay.getInstance();
    }

    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
