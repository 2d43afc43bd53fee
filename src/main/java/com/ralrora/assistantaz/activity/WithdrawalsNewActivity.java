package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.fragment.WithdrawalsFragment_IM;

/**
 * IM 钱包提现：extra "widthdrawpos" 为 "2" 时放入 WithdrawalsFragment_IM（与红包提现共用 activity_withdrawals）
 */
public class WithdrawalsNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        if (savedInstanceState == null && "2".equals(getIntent().getStringExtra("widthdrawpos"))) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.withdrawals_content, WithdrawalsFragment_IM.getInstance()).commit();
        }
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
