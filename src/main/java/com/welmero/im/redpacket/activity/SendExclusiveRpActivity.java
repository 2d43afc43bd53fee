/*
 * Collects an amount and an optional note for a red packet meant for one member of a team session,
 * checks the amount, gets payment authorisation and submits it, then returns the new packet's
 * details to the caller. A caller starts it with openActivityForResult, which packs the session id
 * and the member account into the intent. onCreate reads them back in initData and labels the
 * recipient. Every amount edit runs updateButtonState, which refreshes the large preview and
 * enables the button. Tapping the button runs sendRedPacket, which sends directly, offers password
 * setup, or opens the password dialog whose callback calls doSend.
 */
package com.welmero.im.redpacket.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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

/**
 * 发送专属红包
 */
public class SendExclusiveRpActivity extends UI {

    /**
     * Request code used both by the password-setup dialog and by the PaymentPwdActivity launch;
     * onActivityResult matches on it.
     */
    private static final int REQUEST_CODE_SET_PAY_PWD = 10;

    /**
     * Session id the packet is sent in; also used as the team id when looking up the recipient's
     * display name, and echoed back in the result.
     */
    private String receiveId;
    /**
     * Account of the single member the packet is addressed to.
     */
    private String exclusiveAccId;

    private TextView toNameTv;
    private EditText amountEt;
    private EditText noteEt;
    private TextView tvAmount;
    private Button putInBtn;


    /**
     * Both values go under the RedPacketConstant keys that initData reads back. The result reaches
     * the caller's onActivityResult with the request code given here.
     */
    public static void openActivityForResult(Activity context, String receiveId,
                                             String exclusiveAccId, int requestCode) {
        Intent intent = new Intent(context, SendExclusiveRpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(RedPacketConstant.KEY_RECEIVE_ID, receiveId);
        bundle.putString(RedPacketConstant.KEY_USER_ACCOUNT, exclusiveAccId);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_directional);

        initViews();

        // Intent extras take priority, and savedInstanceState is read only when there are no
        // extras. initData ignores a null bundle, which leaves both ids null and the recipient
        // label unset.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            initData(bundle);
        } else {
            initData(savedInstanceState);
        }

        // Runs once on the empty field, so the preview starts at ¥0.00 and the button starts
        // disabled.
        updateButtonState();
        UserUpdateHelper.refreshUserInfo(null, true);
    }

    private void initViews() {
        findViewById(R.id.title_tv).setOnClickListener(v -> finish());
        toNameTv = findViewById(R.id.toNameTv);
        amountEt = findViewById(R.id.et_amount);
        noteEt = findViewById(R.id.et_note);
        putInBtn = findViewById(R.id.btn_putin);

        tvAmount = findView(R.id.tv_amount);
        putInBtn.setOnClickListener(v -> sendRedPacket());
        // MoneyInputFilter shapes what can be typed before updateButtonState parses the text as a
        // double.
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
                // Runs after every edit, including the programmatic clamp that updateButtonState
                // itself performs.
                updateButtonState();
            }
        });
    }

    /**
     * Keeps the preview and the button in step with the amount field. An empty field shows ¥0.00
     * and disables the button. An amount above 50000 is replaced with 50000.00. That setText fires
     * afterTextChanged, which re-enters this method, but the second pass sees exactly 50000 and
     * stops. Example: typing 60000 leaves 50000.00 in the field and ¥50000.00 in the preview.
     */
    private void updateButtonState() {
        String amountStr = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            tvAmount.setText(formatMoney("0.00", "¥"));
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
     * Builds the preview with the symbol at 24dp and the digits at 36dp; the true flag makes the
     * sizes dip. Example: value 12.50 with ¥ gives ¥12.50, with span 0..1 at 24dp and span 1..6 at
     * 36dp. Without a symbol, the whole value is 36dp.
     */
    private SpannableString formatMoney(String value, String symbol) {
        SpannableString spannableString;
        if (TextUtils.isEmpty(symbol)) {
            spannableString = new SpannableString(value);
            spannableString.setSpan(new AbsoluteSizeSpan(36, true), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(symbol + value);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(36, true), symbol.length(), value.length() + symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }


    /**
     * Reads both ids and labels the recipient as 发给 followed by their display name within the team
     * session. The first three characters of txt are 发给 plus the space, so substring(3, name
     * length + 3) is exactly the name, and only the name gets the #F6FFF4 foreground colour.
     * Example: the name Ann gives 发给 Ann, with the prefix at 0..3 and the name at 3..6.
     */
    private void initData(Bundle data) {
        if (data != null) {
            receiveId = data.getString(RedPacketConstant.KEY_RECEIVE_ID);
            exclusiveAccId = data.getString(RedPacketConstant.KEY_USER_ACCOUNT);

            String userAlias = UserInfoHelper.getUserDisplayNameInSession(exclusiveAccId, SessionTypeEnum.Team, receiveId);
            String txt = String.format(Locale.getDefault(), "发给 %s", userAlias);
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder(txt.substring(0, 3))
                    .append(txt.substring(3, userAlias.length() + 3)).setForegroundColor(Color.parseColor("#F6FFF4")).create();
            toNameTv.setText(builder);
        }
    }

    /**
     * Checks that the amount lies within 0.01 to 50000 inclusive and stops with a toast at the
     * first failure. An empty note is replaced by the default remark string. The keyboard is
     * hidden before any dialog opens. With secret-free pay on, the packet is sent with no
     * password. Otherwise a user without a payment password is offered the setup screen, and
     * everyone else gets the password dialog.
     */
    private void sendRedPacket() {
        String amountStr = amountEt.getText().toString().trim();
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

        if (TextUtils.isEmpty(remark)) {
            remark = getString(R.string.red_packet_remark);
        }

        showKeyboard(false);

        if (UserPreferences.isSecretFreePay()) {
            doSend(amountStr, remark, null);
        } else {
            if (UserPreferences.isPaymentPwdEmpty()) {
                NoPayPwdDialog dialog = new NoPayPwdDialog(this, REQUEST_CODE_SET_PAY_PWD,
                        (dialog12, which) -> {
                            PaymentPwdActivity.openActivity(this, REQUEST_CODE_SET_PAY_PWD);
                        });
                dialog.show();
            } else {
                inputPwd(amountStr, remark);
            }
        }
    }

    /**
     * The dialog shows the amount prefixed with ¥ and the send-red-packet caption. doSend runs
     * from the dialog's success callback, using the entered password.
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

    /**
     * Shows a progress dialog for the duration of the request, and both callbacks dismiss it.
     * payPwd is null on the secret-free path. On failure, the server's description is shown as a
     * toast and the screen stays open with its input.
     */
    private void doSend(String amount, String remark, String payPwd) {

        DialogMaker.showProgressDialog(SendExclusiveRpActivity.this, null);
        ApiHttpClient.getInstance().sendExclusiveRedPacket(exclusiveAccId, receiveId, amount,
                remark, payPwd, new BaseApiHttpCallback<RedPacketInfo>() {

                    @Override
                    public void onSuccess(RedPacketInfo data, String message) {
                        DialogMaker.dismissProgressDialog();
                        // The numeric id is turned into a string here and parsed back to an int in
                        // onSendSuccess.
                        onSendSuccess(data.getId() + "", data.getNote());
                    }

                    @Override
                    public void onFailed(int errorCode, String errorDesc) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(SendExclusiveRpActivity.this, errorDesc);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // The result carries the packet id as an int, the note, and both ids received at launch.
        Intent intent = new Intent();
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_ID, Integer.parseInt(redPacketId));
        intent.putExtra(RedPacketConstant.KEY_RED_PACKET_NOTE, redPacketNote);
        intent.putExtra(RedPacketConstant.KEY_RECEIVE_ID, receiveId);
        intent.putExtra(RedPacketConstant.KEY_EXCLUSIVE_ACC_ID, exclusiveAccId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
