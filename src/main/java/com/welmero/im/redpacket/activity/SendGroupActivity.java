/*
 * Collects a total amount, a packet count and an optional note for a red packet sent into a group,
 * checks them, gets payment authorisation and submits the request, then returns the new packet's
 * id and note to the caller. openActivityForResult packs the session id and member count into the
 * intent, and initData uses the count only to build the hint on the count field. Edits to either
 * field run updateButtonState. It updates the large preview and enables the button only when both
 * fields are filled and the count is at least one. sendRedPacket chooses between sending directly,
 * offering password setup, or showing the password dialog, and doSend reads the count from its
 * field again at send time.
 */
package com.welmero.im.redpacket.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.ui.MoneyInputFilter;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.dialog.NoPayPwdDialog;
import com.welmero.im.redpacket.RedPacketConstant;
import com.welmero.im.redpacket.model.RedPacketInfo;
import com.welmero.im.wallet.activity.PaymentPwdActivity;
import com.welmero.im.wallet.dialog.PayPwdInputDialog;

import java.util.Locale;

public class SendGroupActivity extends UI {
    /**
     * Request code used both by the password-setup dialog and by the PaymentPwdActivity launch;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_SET_PAY_PWD = 10;
    /**
     * Group session id the packet is sent to.
     */
    private String receiveId;

    /**
     * Member count from the launch intent, used only in the count field's hint.
     */
    private int count;

    private EditText amountEt;
    private EditText noteEt;
    private EditText countEt;
    private TextView tvAmount;
    private Button putInBtn;

    /**
     * Stores receiveId and memberCount under the keys initData reads. The caller gets the result
     * back with requestCode.
     */
    public static void openActivityForResult(Activity context, String receiveId, String exclusiveAccId, int memberCount,
                                             String memberNickname, String memberAvatar, int requestCode) {
        Intent intent = new Intent(context, SendGroupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(RedPacketConstant.KEY_RECEIVE_ID, receiveId);
        bundle.putInt(RedPacketConstant.KEY_GROUP_NUM, memberCount);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group);

        initViews();

        // Intent extras win, and savedInstanceState is read only when there are no extras. Either
        // way initData sets the hint, with a count of 0 if no bundle supplies one.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            initData(bundle);
        } else {
            initData(savedInstanceState);
        }

        // Initial pass over the empty fields: the preview shows ¥0.00 and the button is disabled.
        updateButtonState();
        UserUpdateHelper.refreshUserInfo(null, true);
    }


    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        amountEt = findViewById(R.id.et_amount);
        countEt = findViewById(R.id.et_count);
        noteEt = findViewById(R.id.et_note);
        putInBtn = findViewById(R.id.btn_putin);
        tvAmount = findView(R.id.tv_amount);
        putInBtn.setOnClickListener(v -> sendRedPacket());
        // The count field also drives the button state, because a missing count disables sending.
        countEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
        // MoneyInputFilter shapes what can be typed before updateButtonState parses the amount as
        // a double.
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
                updateButtonState();
            }
        });
    }

    /**
     * Handles three cases. An empty amount shows ¥0.00 and disables the button. A filled amount
     * with an empty or below-one count previews the amount but keeps the button off. Otherwise the
     * amount is capped at 50000, and the setText re-enters this method through the watcher; the
     * second pass sees 50000.00, which is no longer above the cap. Example: amount 100 with count
     * 0 shows ¥100 and the button off; changing the count to 3 turns it on.
     */
    private void updateButtonState() {
        String amountStr = amountEt.getText().toString().trim();
        String countStr = countEt.getText().toString().trim();

        if (TextUtils.isEmpty(amountStr)) {
            tvAmount.setText(formatMoney("0.00", "¥"));
            putInBtn.setEnabled(false);
        } else if (TextUtils.isEmpty(countStr) || Integer.parseInt(countStr) < 1) {
            tvAmount.setText(formatMoney(amountStr, "¥"));
            putInBtn.setEnabled(false);
        } else {
            double money = Double.parseDouble(amountStr);
            if (money > 50000) {
                amountStr = "50000.00";
                amountEt.setText(amountStr);
            }
            tvAmount.setText(formatMoney(amountStr, "¥"));
            putInBtn.setEnabled(true);
        }
    }

    /**
     * 格式化金额
     *
     * @param value                金额
     * @param currencySymbol       货币符号 如人名币符号为¥
     */
    private SpannableString formatMoney(String value, String currencySymbol) {

        // The symbol gets 24dp and the amount 36dp. Example: ¥ with 8.8 puts the spans at 0..1 and
        // 1..4.
        SpannableString spannableString;
        if (TextUtils.isEmpty(currencySymbol)) {
            spannableString = new SpannableString(value);
            spannableString.setSpan(new AbsoluteSizeSpan(36, true),
                    0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            spannableString = new SpannableString(currencySymbol + value);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true),
                    0, currencySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(36, true),
                    currencySymbol.length(), value.length() + currencySymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }


    /**
     * A null bundle leaves receiveId unset and count at 0, so the hint then reports 0 members
     * (本群共0个人).
     */
    private void initData(Bundle data) {
        if (data != null) {
            receiveId = data.getString(RedPacketConstant.KEY_RECEIVE_ID);

            count = data.getInt(RedPacketConstant.KEY_GROUP_NUM, 0);
        }
        countEt.setHint(String.format(Locale.getDefault(), "填写个数，本群共%d个人", count));
    }


    /**
     * Checks, in order, an empty amount, an amount below 0.01, an amount above 50000, then an
     * empty count; the first failure shows a toast and stops. The count's lower bound is enforced
     * only by updateButtonState keeping the button disabled. An empty note becomes the default
     * remark string. The payment path then matches the exclusive screen: secret-free pay sends
     * with no password, a missing password offers setup, and otherwise the password dialog opens.
     */
    private void sendRedPacket() {
        String amountStr = amountEt.getText().toString().trim();
        String countStr = countEt.getText().toString().trim();
        String remark = noteEt.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            ToastHelper.showToast(this, "请输入金额！");
            return;
        } else if (Double.parseDouble(amountStr) < 0.01) {
            ToastHelper.showToast(this, "最低金额不能小于0.01，请重新输入！");
            return;
        } else if (Double.parseDouble(amountStr) > 50000) {
            ToastHelper.showToast(this, "最高金额不能大于50000，请重新输入！");
            return;
        }

        if (TextUtils.isEmpty(countStr)) {
            ToastHelper.showToast(this, "红包个数不能少于1个，请重新输入！");
            return;
        }

        if (TextUtils.isEmpty(remark)) {
            remark = getString(R.string.red_packet_remark);
        }

        showKeyboard(false);

        if (UserPreferences.isSecretFreePay()) {
            doSend(amountStr, remark, null);
        } else {
            if (UserPreferences.isPaymentPwdEmpty()) {
                NoPayPwdDialog dialog = new NoPayPwdDialog(this, REQUEST_CODE_SET_PAY_PWD,
                        (dialog1, which) -> {
                            PaymentPwdActivity.openActivity(this, REQUEST_CODE_SET_PAY_PWD);
                        });
                dialog.show();
            } else {
                inputPwd(amountStr, remark);
            }
        }
    }

    /**
     * The dialog shows ¥ plus the amount and the send-red-packet caption. Its success callback
     * passes the entered password, with the amount and remark, to doSend.
     */
    private void inputPwd(final String amount, final String remark) {
        Bundle bundle = new Bundle();

        bundle.putString(PayPwdInputDialog.EXTRA_AMOUNT, "¥" + amount);
        bundle.putString(PayPwdInputDialog.EXTRA_CONTENT, getString(R.string.send_red_packet));

        PayPwdInputDialog dialog = new PayPwdInputDialog();
        dialog.setArguments(bundle);
        dialog.setPaySuccessCallBack(pwd -> {
            doSend(amount, remark, pwd);
        });
        dialog.show(getSupportFragmentManager(), "Pay");
    }

    private void doSend(String amount, String remark, String payPwd) {
        // The count is read from the field when the request is made instead of being passed in, so
        // it reflects the field's text at that moment.
        String countStr = countEt.getText().toString().trim();
        DialogMaker.showProgressDialog(SendGroupActivity.this, null);
        // The amount goes out as the trimmed string the user typed, and the count as the parsed
        // integer.
        ApiHttpClient.getInstance().sendRedPacket(receiveId, amount, remark, Integer.parseInt(countStr), payPwd,
                new BaseApiHttpCallback<RedPacketInfo>() {

                    @Override
                    public void onSuccess(RedPacketInfo data, String message) {
                        DialogMaker.dismissProgressDialog();
                        // The id becomes a string here and is parsed back to an int in
                        // onSendSuccess.
                        onSendSuccess(data.getId() + "", data.getNote());
                    }

                    @Override
                    public void onFailed(int errorCode, String errorDesc) {
                        DialogMaker.dismissProgressDialog();
                        // On failure, the progress dialog closes and the screen stays open with
                        // its input, so the user can tap send again.
                        ToastHelper.showToast(SendGroupActivity.this, errorDesc);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the password setup screen returns RESULT_OK, user info is refreshed with the same
        // call onCreate makes.
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_SET_PAY_PWD) {
            //刷新用户信息
            UserUpdateHelper.refreshUserInfo(null, true);
        }
    }

    /**
     * 返回发送结果并关闭页面
     */
    private void onSendSuccess(String redPacketId, String redPacketNote) {
        // Only the packet id, as an int, and the note are returned in the result.
        Intent intent = new Intent();
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_ID, Integer.parseInt(redPacketId));
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_NOTE, redPacketNote);
        setResult(RESULT_OK, intent);
        finish();
    }
}
