/*
 * Collects an amount and an optional note for a one-to-one red packet, sends it through the API
 * and hands the new packet's id and note back to the caller as the activity result. The receiver
 * id is read from the launching intent's extras, or from the saved state when there are none, and
 * is kept in receiveId for the later send request. Every edit of the amount refreshes the large
 * amount display and the send button. Pressing send validates the amount, then either sends at
 * once (password-free payment), offers to set a payment password, or opens a password dialog whose
 * callback performs the send.
 */
package com.welmero.im.redpacket.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.ui.MoneyInputFilter;
import com.welmero.im.common.util.SpannableStringUtils;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.dialog.NoPayPwdDialog;
import com.welmero.im.redpacket.RedPacketConstant;
import com.welmero.im.redpacket.model.RedPacketInfo;
import com.welmero.im.wallet.activity.PaymentPwdActivity;
import com.welmero.im.wallet.dialog.PayPwdInputDialog;

import java.util.Locale;

public class SendSingleActivity extends UI {

    /**
     * Passed to both NoPayPwdDialog and PaymentPwdActivity; onActivityResult matches on it to
     * refresh user info after a payment password has been set.
     */
    private static final int REQUEST_CODE_SET_PAY_PWD = 10;

    private TextView toNameTv;
    private EditText amountEt;
    private EditText noteEt;
    private Button putInBtn;
    private TextView tvAmount;

    /**
     * Receiver account id set by initData, used for the title's display name and as the target of
     * the send request; stays null when neither bundle is present.
     */
    private String receiveId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_single);
        initViews();

        // Intent extras win; savedInstanceState is consulted only when the launching intent
        // carries no extras at all.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initData(bundle);
        } else {
            initData(savedInstanceState);
        }

        // Runs once before any typing so the display starts at ¥0.00 and the button starts
        // disabled when the field is empty.
        updateButtonState();
        UserUpdateHelper.refreshUserInfo(null,true);
    }

    private void initViews() {
        findViewById(R.id.title_tv).setOnClickListener(v -> finish());

        toNameTv = findViewById(R.id.toNameTv);

        amountEt = findViewById(R.id.et_amount);
        noteEt = findViewById(R.id.et_note);
        putInBtn = findViewById(R.id.btn_putin);
        tvAmount = findView(R.id.tv_amount);

        putInBtn.setOnClickListener(v -> sendRedPacket());

        amountEt.setFilters(new InputFilter[]{new MoneyInputFilter()});
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change re-evaluates display and button, including the change made by the
                // 50000 clamp inside updateButtonState itself.
                updateButtonState();
            }
        });
    }

    /**
     * Mirrors the field into tvAmount and enables sending whenever the field is non-empty. An
     * amount above 50000 is rewritten to "50000.00"; that setText fires the watcher again, so this
     * method re-enters once with a value that no longer exceeds the limit. Example: typing 60000
     * leaves the field at 50000.00 and the display at ¥50000.00.
     */
    private void updateButtonState() {
        String amount = amountEt.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            tvAmount.setText(formatMoney("0.00", "¥"));
            putInBtn.setEnabled(false);
        } else {
            // parseDouble throws on text that is not a number, so this relies on the field only
            // ever holding parsable text.
            double money = Double.parseDouble(amount);
            if (money > 50000) {
                amountEt.setText("50000.00");
                amount = "50000.00";
            }
            tvAmount.setText(formatMoney(amount, "¥"));
            putInBtn.setEnabled(true);
        }
    }

    /**
     * With a unit, the unit is drawn at 24dp and the amount at 36dp (the true flag means dip
     * units); without one, the whole text is 36dp. Example: ("12.5", "¥") gives "¥12.5" with [0,1)
     * at 24dp and [1,5) at 36dp.
     */
    private SpannableString formatMoney(String formatStr, String unit) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(unit)) {
            spannableString = new SpannableString(formatStr);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(36, true);
            spannableString.setSpan(absoluteSizeSpan, 0, formatStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(unit + formatStr);
            AbsoluteSizeSpan absoluteSizeSpanUtil = new AbsoluteSizeSpan(24, true);
            spannableString.setSpan(absoluteSizeSpanUtil, 0, (unit).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(36, true);
            spannableString.setSpan(absoluteSizeSpan, (unit).length(), (unit + formatStr).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private void initData(Bundle bundle) {
        // Covers the case where neither extras nor saved state exist; the title is then left
        // unset.
        if (bundle == null) return;

        receiveId = bundle.getString(RedPacketConstant.KEY_RECEIVE_ID);
        String name = UserInfoHelper.getUserDisplayNameInSession(receiveId, SessionTypeEnum.P2P,receiveId);
        String title = String.format(Locale.getDefault(), "发给 %s", name);
        // The prefix "发给 " is exactly three characters including the space, so [0,3) stays plain
        // and [3, 3+name length) is the name, which gets the foreground color. Example: name "Ann"
        // gives "发给 Ann", split into "发给 " and "Ann".
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder(title.substring(0, 3))
                .append(title.substring(3, 3 + name.length()))
                .setForegroundColor(Color.parseColor("#F6FFF4"))
                .create();
        toNameTv.setText(builder);
    }

    /**
     * Checks run in order (empty, below 0.01, above 50000) and each failure shows a toast and
     * stops; an empty note is replaced by the default remark string.
     */
    private void sendRedPacket() {
        String amount = amountEt.getText().toString().trim();
        String note = noteEt.getText().toString().trim();

        if (TextUtils.isEmpty(amount)) {
            ToastHelper.showToast(this, "请输入金额！");
            return;
        }

        // Both bounds are inclusive: exactly 0.01 and exactly 50000 pass.
        if (Double.parseDouble(amount) < 0.01) {
            ToastHelper.showToast(this, "最低金额不能小于0.01，请重新输入！");
            return;
        }

        if (Double.parseDouble(amount) > 50000) {
            ToastHelper.showToast(this, "最高金额不能大于50000，请重新输入！");
            return;
        }

        if (TextUtils.isEmpty(note)) {
            note = getString(R.string.red_packet_remark);
        }
        // Hides the soft keyboard before any payment dialog or progress dialog appears.
        showKeyboard(false);

        // Password-free payment sends immediately with a null password; with no password set, the
        // dialog only leads to PaymentPwdActivity and nothing is sent on that path.
        if (UserPreferences.isSecretFreePay()){
            doSend(amount, note, null);
        } else if (UserPreferences.isPaymentPwdEmpty()) {
            NoPayPwdDialog dialog = new NoPayPwdDialog(this, REQUEST_CODE_SET_PAY_PWD, (dialog1, which) -> {
                // 去设置支付密码
                PaymentPwdActivity.openActivity(SendSingleActivity.this, REQUEST_CODE_SET_PAY_PWD);
            });
            dialog.show();
        } else {
            inputPwd(amount, note);
        }


    }

    /**
     * Shows the amount with a ¥ prefix; the dialog's success callback receives the entered
     * password and starts the send.
     */
    private void inputPwd(String amount, String note) {
        Bundle bundle = new Bundle();
        bundle.putString(PayPwdInputDialog.EXTRA_AMOUNT, "¥" + amount);
        bundle.putString(PayPwdInputDialog.EXTRA_CONTENT, getString(R.string.send_red_packet));
        PayPwdInputDialog inputDialog = new PayPwdInputDialog();
        inputDialog.setArguments(bundle);
        inputDialog.setPaySuccessCallBack(payPwd -> {
            doSend(amount, note, payPwd);
        });
        inputDialog.show(getSupportFragmentManager(), "Pay");
    }

    /**
     * The progress dialog is dismissed on both outcomes. Success returns the packet to the caller;
     * failure shows the server message and keeps this screen open so the user can retry.
     */
    private void doSend(String amount, String note, String payPwd) {
        DialogMaker.showProgressDialog(SendSingleActivity.this, null);
        ApiHttpClient.getInstance().sendRedPacket(receiveId, amount, note, 0, payPwd,new BaseApiHttpCallback<RedPacketInfo>() {
            @Override
            public void onSuccess(RedPacketInfo data, String msg) {
                DialogMaker.dismissProgressDialog();
                // The id is turned into a string here and parsed back to an int in onSendSuccess.
                onSendSuccess(data.getId() + "", data.getNote());
            }

            @Override
            public void onFailed(int errCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(SendSingleActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the password-setup screen triggers the refresh; cancelling
        // it does nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SET_PAY_PWD) {
            UserUpdateHelper.refreshUserInfo(null,true);
        }
    }

    /**
     * The id goes into the result as an int, so Integer.parseInt throws if it is not integer text.
     * finish() returns control to the caller with RESULT_OK.
     */
    private void onSendSuccess(String redPacketId, String redPacketNote) {
        Intent intent = new Intent();
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_ID, Integer.parseInt(redPacketId));
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_NOTE, redPacketNote);
        setResult(RESULT_OK, intent);
        finish();
    }
}
