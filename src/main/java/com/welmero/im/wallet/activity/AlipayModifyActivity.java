/*
 * Screen for setting or changing the Alipay withdrawal account. The WalletInfo passed in decides
 * the mode: with an existing Alipay account the fields are prefilled and the title reads as a
 * change. The user requests an SMS code for the wallet's phone, which starts a 90-second resend
 * lock on the code button. The user then submits name, account and code; on success the screen
 * returns RESULT_OK to its caller and closes. The countdown timer is cancelled in onDestroy.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.util.AppUtils;
import com.welmero.im.wallet.model.WalletInfo;

public class AlipayModifyActivity extends UI implements View.OnClickListener {

    private static final String EXTRA_KEY_IS_HAS_ALIPAY = "extra_key_is_has_alipya";
    private static final String EXTRA_KEY_WALLET_INFO = "extra_key_wallet_info";
    /**
     * Resend lock length in seconds; the timer multiplies it by 1000 to get milliseconds.
     */
    static final int COUNT_DOWN_NUM = 90;

    private EditText alipayNameEt;
    private EditText alipayAccountEt;
    private EditText alipayCodeEt;
    private Button alipayCodeBtn;
    private Button submitBtn;
    private TextView alipayPhoneTv;
    private ImageView backIv;
    private TextView titleTv;
    private LinearLayout noHasAlipayLayout;
    private LinearLayout alipayNameClearLayout;
    private LinearLayout alipayAccountClearLayout;
    private LinearLayout alipayCodeClearLayout;

    private CountDownTimer timer;
    /**
     * Whole seconds left on the resend lock, refreshed on every timer tick.
     */
    private int countDown;
    /**
     * True only when a WalletInfo arrived with a non-empty Alipay account. It switches the title,
     * the prefill and the success toast between change and set wording.
     */
    private boolean isHasAlipay;
    private WalletInfo walletInfo;

    /**
     * The wallet info travels as a Serializable extra and is read back in initData. After a
     * successful submit, the caller gets RESULT_OK in onActivityResult under requestCode.
     */
    public static void openActivity(Activity from, WalletInfo info, int requestCode) {
        Intent intent = new Intent(from, AlipayModifyActivity.class);
        intent.putExtra(EXTRA_KEY_WALLET_INFO, info);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_modify);
        initData();
        // initData must run before initViews, which reads walletInfo and isHasAlipay to fill the
        // fields.
        initViews();
    }

    private void initData() {
        walletInfo = (WalletInfo) getIntent().getSerializableExtra(EXTRA_KEY_WALLET_INFO);
        isHasAlipay = walletInfo != null && !TextUtils.isEmpty(walletInfo.getAlipayAccount());
    }

    private void initViews() {
        backIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.head_title_tv);
        alipayNameEt = findViewById(R.id.alipay_name);
        alipayNameClearLayout = findViewById(R.id.alipay_name_close_btn);
        alipayAccountEt = findViewById(R.id.alipay_account);
        alipayAccountClearLayout = findViewById(R.id.alipay_account_close_btn);
        noHasAlipayLayout = findViewById(R.id.nohasalipay);
        alipayPhoneTv = findViewById(R.id.alipay_phone);
        alipayCodeEt = findViewById(R.id.alipay_code);
        alipayCodeBtn = findViewById(R.id.fetch_code_btn);
        submitBtn = findViewById(R.id.submit_btn);

        if (walletInfo != null) {
            alipayPhoneTv.setText(walletInfo.getUserPhone());
        }

        // isHasAlipay implies walletInfo is non-null, so it can be dereferenced here without
        // another check.
        if (isHasAlipay) {
            titleTv.setText("修改支付宝账号");
            alipayAccountEt.setText(walletInfo.getAlipayAccount());
            alipayNameEt.setText(walletInfo.getAlipayName());
        } else {
            titleTv.setText("设置支付宝账号");
        }

        backIv.setOnClickListener(this);
        alipayNameClearLayout.setOnClickListener(this);
        alipayAccountClearLayout.setOnClickListener(this);
        alipayCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.fetch_code_btn) {
            fetchSmsCode();
        } else if (id == R.id.submit_btn) {
            doSubmit();
        } else if (id == R.id.alipay_name_close_btn) {
            alipayNameEt.setText("");
        } else if (id == R.id.alipay_account_close_btn) {
            alipayAccountEt.setText("");
        }
    }


    /**
     * Moves focus to the code field and disables the button until the countdown ends.
     */
    private void startCountDown() {
        alipayCodeEt.requestFocus();
        alipayCodeBtn.setEnabled(false);
        // Runs for 90 × 1000 = 90000 ms, ticking every 1000 ms.
        timer = new CountDownTimer(1000 * COUNT_DOWN_NUM, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 89400 ms left shows as 89 seconds.
                countDown = (int) (millisUntilFinished / 1000);
                alipayCodeBtn.setText(countDown + "秒后重发");
            }

            @Override
            public void onFinish() {
                // The button comes back enabled only if the displayed phone passes the
                // mobile-number check.
                alipayCodeBtn.setEnabled(AppUtils.isMobile(alipayPhoneTv.getText().toString().trim()));
                alipayCodeBtn.setText(R.string.fetch_code);
                // Clearing the field tells onDestroy there is no running timer to cancel.
                timer = null;
            }
        };
        timer.start();
    }

    private void fetchSmsCode() {
        DialogMaker.showProgressDialog(this, "");
        // Requires walletInfo to be non-null. The countdown starts only after the server reports
        // that the code was sent.
        ApiHttpClient.getInstance().getAliPaySmsCode(walletInfo.getUserPhone(), new BaseApiHttpCallback() {
            @Override
            public void onSuccess(Object result, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(getBaseContext(), "发送成功!");
                startCountDown();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                DialogMaker.dismissProgressDialog();
                // Falls back to a message with the error code when the server gives no text.
                ToastHelper.showToast(AlipayModifyActivity.this, errMsg == null ? "获取验证码失败：" + errCode : errMsg);
            }
        });
    }

    /**
     * Fields are checked in the order name, account, code, and only the first empty one is
     * reported before returning.
     */
    private void doSubmit() {
        String name = alipayNameEt.getText().toString().trim();
        String account = alipayAccountEt.getText().toString().trim();
        String code = alipayCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(this, "用户姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "支付宝账户不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast(this, "验证码不能为空");
            return;
        }

        // Only the success path is handled here, and no progress dialog is shown for this request.
        ApiHttpClient.getInstance().updateUserWithdrawalInfo(account, name, code, new BaseApiHttpCallback() {
            @Override
            public void onSuccess(Object result, String msg) {
                ToastHelper.showToast(AlipayModifyActivity.this, isHasAlipay ? "修改成功" : "设置成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they do not update views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
