/*
 * Lets the user send money from their wallet to one target account and report the result back to
 * the screen that opened it. The account, transfer type and sign come from the launch intent, and
 * initData uses the account to show the recipient's name, invite code and avatar. Tapping the
 * transfer button runs transferApply, which checks the amount and then takes one of three payment
 * paths: secret-free pay, setting up a payment password, or entering it. doTransfer sends the
 * request, and on success onTransferSuccess stores the transfer id, amount and remark as the
 * result and closes the screen.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.ui.MoneyInputFilter;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.dialog.NoPayPwdDialog;
import com.welmero.im.wallet.WalletConstant;
import com.welmero.im.wallet.dialog.PayPwdInputDialog;

/**
 * One click listener serves the back icon, the record link and the transfer button, told apart by
 * view id.
 */
public class TransferActivity extends UI implements View.OnClickListener {

    private ImageView avatarIv;
    private TextView userNameTv;
    private TextView inviteCodeTv;
    private EditText moneyEt;
    private EditText remarkEt;
    private Button transferBtn;
    //转账类型
    private int transferType;
    //目标账号
    private String targetAccount;
    //验证标识
    private String sign;

    /**
     * Passed to NoPayPwdDialog and to PaymentPwdActivity, and matched again in onActivityResult
     * once a password has been set.
     */
    private static final int REQUEST_CODE_SET_PAY_PWD = 10;

    /**
     * Stored in transferType and sent unchanged to the transfer API; manual is the default when
     * the intent has no type extra.
     */
    public static final int TRANSFER_TYPE_MANUAL = 0;   //手动输入
    public static final int TRANSFER_TYPE_SCAN = 1;     //扫码

    /**
     * The caller receives the transfer id, amount and remark on RESULT_OK; no sign extra is
     * written, so sign reads as null here.
     */
    public static void openActivity(Activity activity, int transferType, String targetAccount, int requestCode) {
        Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(WalletConstant.KEY_TRANSFER_TYPE, transferType);
        intent.putExtra(WalletConstant.KEY_TARGET_ACCOUNT, targetAccount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started with startActivity, so the result set in onTransferSuccess does not reach the
     * launching screen.
     */
    public static void openActivity(Activity activity, int transferType, String targetAccount, String sign) {
        Intent intent = new Intent(activity, TransferActivity.class);
        intent.putExtra(WalletConstant.KEY_TRANSFER_TYPE, transferType);
        intent.putExtra(WalletConstant.KEY_TARGET_ACCOUNT, targetAccount);
        intent.putExtra(WalletConstant.KEY_TRANSFER_SIGN, sign);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        // Views must be bound before initData, which writes into the name, invite code and avatar
        // views.
        initViews();
        initData();
        UserUpdateHelper.refreshUserInfo(null, true);
    }

    private void initData() {
        transferType = getIntent().getIntExtra(WalletConstant.KEY_TRANSFER_TYPE, TRANSFER_TYPE_MANUAL);
        targetAccount = getIntent().getStringExtra(WalletConstant.KEY_TARGET_ACCOUNT);
        sign = getIntent().getStringExtra(WalletConstant.KEY_TRANSFER_SIGN);
        // With no account the header keeps its layout defaults, but doTransfer still sends the
        // same targetAccount value.
        if (!TextUtils.isEmpty(targetAccount)) {
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(targetAccount);
            inviteCodeTv.setText("邀请码：" + UserInfoHelper.extensionId(targetAccount));
            userNameTv.setText(UserInfoHelper.getUserDisplayName(targetAccount));
            // A null user info gives an empty avatar source, and the default avatar drawable
            // serves as both placeholder and error image.
            Glide.with(TransferActivity.this).load(userInfo != null ? userInfo.getAvatar() : "")
                    .placeholder(R.drawable.nim_avatar_default).error(R.drawable.nim_avatar_default).into(avatarIv);
        }
    }

    private void initViews() {
        inviteCodeTv = findViewById(R.id.invite_code_tv);
        avatarIv = findViewById(R.id.avatar_iv);
        userNameTv = findViewById(R.id.user_name_tv);
        moneyEt = findViewById(R.id.money_et);
        remarkEt = findViewById(R.id.remark_et);
        transferBtn = findViewById(R.id.transfer_btn);

        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.record_tv).setOnClickListener(this);
        // setFilters replaces any filters declared in the layout with this one money filter.
        moneyEt.setFilters(new InputFilter[]{new MoneyInputFilter()});

        transferBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.record_tv) { //转账记录
            TransferRecordListActivity.openActivity(this);
        } else if (id == R.id.transfer_btn) {
            transferApply();
        }

    }

    /**
     *  点击按钮进行转账
     */
    private void transferApply() {
        String amount = moneyEt.getText().toString().trim();
        String remark = remarkEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastHelper.showToast(TransferActivity.this, "请输入金额！");
            return;
        } else {
            // Accepted amounts run from 0.01 to 50000 inclusive; for example 0.009 and 50000.01
            // are rejected and 50000 passes. The trimmed string is sent onward, not the parsed
            // number.
            if (Double.parseDouble(amount) < 0.01) {
                ToastHelper.showToast(TransferActivity.this, "最低金额不能小于0.01，请重新输入！");
                return;
            }

            if (Double.parseDouble(amount) > 50000) {
                ToastHelper.showToast(TransferActivity.this, "最高金额不能大于50000，请重新输入！");
                return;
            }

            // The keyboard is hidden before any payment dialog appears or the request starts.
            showKeyboard(false);

            boolean secretFreePay = UserPreferences.isSecretFreePay();
            if (secretFreePay) {
                // Secret-free pay sends the request straight away with a null password.
                doTransfer(amount, remark, null);
            } else {
                boolean paymentPwdEmpty = UserPreferences.isPaymentPwdEmpty();
                if (paymentPwdEmpty) { //未设置支付密码
                    // The dialog only leads to PaymentPwdActivity; the transfer does not resume
                    // afterwards, so the user must tap transfer again.
                    NoPayPwdDialog payPwdDialog = new NoPayPwdDialog(this, REQUEST_CODE_SET_PAY_PWD, (dialog, which) -> {
                        PaymentPwdActivity.openActivity(TransferActivity.this, REQUEST_CODE_SET_PAY_PWD);
                    });
                    payPwdDialog.show();
                } else {
                    inputPwd(amount, remark);
                }
            }
        }
    }

    private void inputPwd(String amount, String remark) {
        Bundle bundle = new Bundle();
        // The dialog shows the amount with a yuan sign, such as "¥12.50" for input 12.50.
        bundle.putString(PayPwdInputDialog.EXTRA_AMOUNT, "¥" + amount);
        PayPwdInputDialog inputPwdDialog = new PayPwdInputDialog();
        inputPwdDialog.setArguments(bundle);
        // The amount and remark are captured from this click, so edits made while the dialog is
        // open are not sent.
        inputPwdDialog.setPaySuccessCallBack(payPwd -> doTransfer(amount, remark, payPwd));
        inputPwdDialog.show(getSupportFragmentManager(), "Pay");
    }

    private void doTransfer(String amount, String remark, String payPwd) {
        // The progress dialog is dismissed in both the success and the failure callback.
        DialogMaker.showProgressDialog(this, null);
        ApiHttpClient.getInstance().doTransfer(targetAccount, sign, transferType, amount, payPwd, remark, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String transferId, String extra) {
                DialogMaker.dismissProgressDialog();
                onTransferSuccess(transferId, amount, remark);
            }

            @Override
            public void onFailed(int code, String msg) {
                DialogMaker.dismissProgressDialog();
                // On failure the server message is shown and the screen stays open so the user can
                // retry.
                ToastHelper.showToast(TransferActivity.this, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the password setup screen calls refreshUserInfo again.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SET_PAY_PWD) {
                UserUpdateHelper.refreshUserInfo(null, true);
            }
        }
    }

    private void onTransferSuccess(String transferId, String amount, String remark) {
        Intent intent = new Intent();
        intent.putExtra(WalletConstant.KEY_TRANSFER_ID, transferId);
        intent.putExtra(WalletConstant.KEY_TRANSFER_AMOUNT, amount);
        intent.putExtra(WalletConstant.KEY_TRANSFER_REMARK, remark);
        // The amount is returned as the string the user typed, e.g. "12.50".
        setResult(RESULT_OK, intent);
        finish();
    }
}
