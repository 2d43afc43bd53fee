/*
 * Lets the signed-in user set or change the payment password with an SMS code sent to the
 * account's mobile number. onCreate binds the views, then reads the phone number from the cached
 * user info. Pressing the fetch button requests a code and, on success, starts a 90-second
 * countdown that keeps the button disabled. Every edit to the code or either password field reruns
 * the input check, which enables submit only when all three are filled and the passwords match. A
 * successful update records locally that a payment password now exists, returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.config.preference.UserPreferences;

/**
 * 设置/修改支付密码
 */
public class PaymentPwdActivity extends UI implements View.OnClickListener, TextWatcher {

    /**
     * Length of the resend countdown in seconds; it is multiplied by 1000 to give the timer's
     * duration in milliseconds.
     */
    static final int COUNT_DOWN_NUM = 90;

    /**
     * Started for a result, so the caller receives RESULT_OK under the given request code after a
     * successful update.
     */
    public static void openActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PaymentPwdActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    TextView errorTipTv;
    Button submitBtn;
    private TextView phoneTv;
    private EditText codeEt;
    private Button fetchCodeBtn;
    private EditText pwdOneEt;
    private ImageView pwdStateOneIv;
    private EditText pwdTwoEt;
    private ImageView pwdStateTwoIv;
    /**
     * Seconds left in the resend countdown, refreshed on each tick.
     */
    private int countDown;
    /**
     * Mobile number taken from the user info; it stays null when no user info is available.
     */
    private String phone;
    /**
     * Non-null only while a countdown runs; onFinish clears it, so onDestroy cancels only a live
     * timer.
     */
    private CountDownTimer timer;
    private boolean hasFetchCode; // 是否点击了获取验证码按钮
    /**
     * Whether each password field shows plain text; each flag is toggled by its eye icon.
     */
    private boolean showPswOne;
    private boolean showPswTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymennt_pwd);
        // Views are bound first because initData writes to phoneTv and fetchCodeBtn.
        initViews();
        initData();
    }

    private void initViews() {
        phoneTv = findViewById(R.id.phone_tv);
        codeEt = findViewById(R.id.code_et);
        fetchCodeBtn = findViewById(R.id.fetch_code_btn);

        pwdOneEt = findViewById(R.id.pwd_one_et);
        pwdStateOneIv = findViewById(R.id.pwd_state_one_iv);

        pwdTwoEt = findViewById(R.id.pwd_two_et);
        pwdStateTwoIv = findViewById(R.id.pwd_state_two_iv);
        errorTipTv = findViewById(R.id.error_tip_tv);
        submitBtn = findViewById(R.id.submit_btn);
        findViewById(R.id.close_iv).setOnClickListener(this);
        pwdStateOneIv.setOnClickListener(this);
        pwdStateTwoIv.setOnClickListener(this);
        // The same submit view that submitBtn holds, looked up again by id.
        findViewById(R.id.submit_btn).setOnClickListener(this);
        fetchCodeBtn.setOnClickListener(this);

        // All three fields share this one watcher, so any edit reruns checkInput.
        codeEt.addTextChangedListener(this);
        pwdOneEt.addTextChangedListener(this);
        pwdTwoEt.addTextChangedListener(this);
    }

    private void initData() {
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().
                getUserInfo(AppCache.getAccount());
        // The fetch button is enabled here only when user info exists; otherwise phone stays null
        // and the button keeps its layout state.
        if (userInfo != null) {
            phone = userInfo.getMobile();
            phoneTv.setText(phone);
            fetchCodeBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.fetch_code_btn) {
            codeEt.requestFocus();
            // Disabled at once so repeated taps can't send several requests while one is pending;
            // onFailed enables it again, and on success the countdown takes it over.
            fetchCodeBtn.setEnabled(false);
            hasFetchCode = true;
            getSmsCode();
        } else if (id == R.id.pwd_state_one_iv) {
            showPswOne = !showPswOne;
            changePwdOneShowState();
        } else if (id == R.id.pwd_state_two_iv) {
            showPswTwo = !showPswTwo;
            changePwdTwoShowState();
        } else if (id == R.id.submit_btn) {
            submit();
        }
    }

    private void getSmsCode() {
        ApiHttpClient.getInstance().getUpdatePaymentPwdSmsCode(phone, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                ToastHelper.showToast(getBaseContext(), "发送成功!");
                startCountDown();
            }

            @Override
            public void onFailed(int code, String msg) {
                fetchCodeBtn.setEnabled(true);
                ToastHelper.showToast(getBaseContext(), msg != null ? msg : "获取验证码失败：" + code);
            }
        });
    }

    private void startCountDown() {
        codeEt.requestFocus();
        fetchCodeBtn.setEnabled(false);
        // The timer runs for 90 * 1000 ms with one tick per second. A tick with 89,600 ms left
        // gives 89, so the label reads 89 followed by the resend text.
        timer = new CountDownTimer(COUNT_DOWN_NUM * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown = (int) (millisUntilFinished / 1000);
                fetchCodeBtn.setText(countDown + "秒后重发");
            }

            @Override
            public void onFinish() {
                fetchCodeBtn.setEnabled(true);
                fetchCodeBtn.setText(R.string.fetch_code);
                // Cleared so onDestroy doesn't cancel a finished timer and the next fetch builds a
                // fresh one.
                timer = null;
            }
        };
        timer.start();
    }

    private void changePwdOneShowState() {
        // The cursor position is saved before the transformation is swapped and restored
        // afterwards, so the caret stays where the user left it.
        int selectionStart = pwdOneEt.getSelectionStart();
        if (showPswOne) {
            // HideReturnsTransformationMethod shows the characters as plain text;
            // PasswordTransformationMethod masks them.
            pwdOneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdStateOneIv.setImageResource(R.drawable.ic_eye_open);
        } else {
            pwdOneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdStateOneIv.setImageResource(R.drawable.ic_eye_close);
        }
        pwdOneEt.setSelection(selectionStart);
    }

    private void changePwdTwoShowState() {
        int selectionStart = pwdTwoEt.getSelectionStart();
        if (showPswTwo) {
            pwdTwoEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdStateTwoIv.setImageResource(R.drawable.ic_eye_open);
        } else {
            pwdTwoEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdStateTwoIv.setImageResource(R.drawable.ic_eye_close);
        }
        pwdTwoEt.setSelection(selectionStart);
    }

    private void submit() {
        // Hides the keyboard before the request goes out.
        showKeyboard(false);
        String code = codeEt.getText().toString().trim();
        String pwdOne = pwdOneEt.getText().toString().trim();
        String pwdTwo = pwdTwoEt.getText().toString().trim();
        // Both passwords are sent along with the code; only the success path is handled here.
        ApiHttpClient.getInstance().updatePaymentPwd(code, pwdOne, pwdTwo, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String o, String msg) {
                onUpdateSuccess();
            }
        });
    }

    private void onUpdateSuccess() {
        // Records in local preferences that the account now has a payment password.
        UserPreferences.setPaymentPwdEmpty(false);
        setResult(RESULT_OK);
        finish();
    }

    private void checkInput() {
        String code = codeEt.getText().toString().trim();
        String pwdOne = pwdOneEt.getText().toString().trim();
        String pwdTwo = pwdTwoEt.getText().toString().trim();
        // Equal length is checked before equality, so the mismatch tip appears only once the
        // second entry is as long as the first. For example, 123456 against 123 just keeps submit
        // disabled, while 123456 against 123457 shows the tip.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwdOne) && !TextUtils.isEmpty(pwdTwo) && pwdOne.length() == pwdTwo.length()) {
            if (!pwdOne.equals(pwdTwo)) {
                errorTipTv.setText("两次输入的密码不一致！");
                submitBtn.setEnabled(false);
            } else {
                // Matching passwords clear any earlier mismatch tip.
                errorTipTv.setText("");
                submitBtn.setEnabled(true);
            }
        } else {
            // An empty field or a length difference disables submit and leaves the tip text as it
            // is.
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change in any of the three fields.
        checkInput();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
