/*
 * Collects an Alipay account and a real name for withdrawals and checks that neither is blank. It
 * then hands both to WithdrawalsDialog for confirmation, and the screen closes only when that
 * dialog's confirm listener fires. The title follows the "isHasAlipay" extra and uses the bind
 * wording when the extra is absent.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.dialog.WithdrawalsDialog;

import java.util.ArrayList;

/**
 * 绑定（"isHasAlipay" 为 false）或修改提现用的支付宝：填账号与姓名，核对后由 WithdrawalsDialog 广播给提现页
 */
public class AlipayActivity extends BaseActivity {
    private EditText accountEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ((TextView) findViewById(R.id.alipay_title)).setText(getIntent().getBooleanExtra("isHasAlipay", false)
                ? R.string.alipay_amend : R.string.alipay_bind);
        accountEdit = findViewById(R.id.alipay_account_edit);
        nameEdit = findViewById(R.id.alipay_name_edit);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        findViewById(R.id.alipay_confirm_btn).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Both fields are trimmed first, so input made only of spaces counts as empty. The account
        // is checked before the name, so only the first missing field is toasted.
        String account = accountEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        if (account.isEmpty()) {
            toast(getString(R.string.alipay_account_hint));
            return;
        }
        if (name.isEmpty()) {
            toast(getString(R.string.alipay_name_hint));
            return;
        }
        // The list always carries the account at index 0 and the name at index 1.
        ArrayList<String> accountAndName = new ArrayList<>();
        accountAndName.add(account);
        accountAndName.add(name);
        WithdrawalsDialog dialog = new WithdrawalsDialog(this, accountAndName);
        // Finishing waits for the dialog's confirm callback, so the form stays open until then.
        dialog.setOnConfirmListener(this::isFinish);
        dialog.showDialog();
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
