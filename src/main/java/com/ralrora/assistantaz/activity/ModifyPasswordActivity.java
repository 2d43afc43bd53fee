/*
 * Lets the user set a login password or a payment password after confirming an SMS code sent to
 * the logged-in account's phone. openActivity passes the mode as both an intent extra and the
 * request code, and onCreate reads it back. Fetching the code, submitting and handling success all
 * branch on that mode: login mode posts through NetworkRequest and answers arrive in
 * handlerMessage, while payment mode uses ApiHttpClient callbacks. A TextWatcher on the three
 * inputs keeps submit enabled only while all are filled and the two passwords match. A successful
 * code send locks the code button for a 90-second countdown, and a successful update sets
 * RESULT_OK and finishes.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.ToastHelper;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.config.preference.UserPreferences;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;

/**
 * 设置登录密码或支付密码
 */
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key that carries the mode set by openActivity.
     */
    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String EXTRA_KEY_PHONE = "EXTRA_KEY_PHONE";

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, so none of them may be read
     * before that call.
     */
    View bar;
    TextView titleTv;
    EditText phoneEditText;
    EditText codeEt;
    Button fetchCodeBtn;
    EditText pwdOneEt;
    ImageView pwdStateOneIv;
    EditText pwdTwoEt;
    ImageView pwdStateTwoIv;
    TextView errorTipTv;
    Button submitBtn;

    /**
     * Mode read from the intent: one of the two REQUEST_CODE constants, or 0 when the extra is
     * absent, in which case no request branch in getSmsCode, submit or onUpdateSuccess runs.
     */
    private int type;

    /**
     * Phone of the logged-in account, sent with the code request; the phone field only shows it
     * and is checked for emptiness.
     */
    private String phone;

    /**
     * These values serve both as the mode and as the request code, so the caller's
     * onActivityResult receives RESULT_OK under the same code it passed.
     */
    public static final int REQUEST_CODE_MODIFY_LOGIN_PWD = 201;

    public static final int REQUEST_CODE_MODIFY_PAY_PWD = 202;

    /**
     * requestCode should be one of the two constants above; any other value opens the screen in a
     * mode that no branch handles.
     */
    public static void openActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ModifyPasswordActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(ModifyPasswordActivity.this);
        // Sizes the placeholder bar to the status bar height when that is known, so the title
        // starts below it; at 0 the layout's own height is kept.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            linearParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(linearParams);
        }
        phone = login.getUserphone();
        phoneEditText.setText(phone);
        type = getIntent().getIntExtra(EXTRA_KEY_TYPE, 0);
        if (type == REQUEST_CODE_MODIFY_LOGIN_PWD) {
            titleTv.setText("密码设置");
            pwdOneEt.setHint("请设置登录密码");
            // Login mode caps both entries at 20 characters and makes them masked text fields;
            // payment mode keeps the input settings from the layout.
            pwdOneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            pwdOneEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdTwoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            pwdTwoEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else if (type == REQUEST_CODE_MODIFY_PAY_PWD) {
            titleTv.setText("支付密码设置");
        }
        // All three inputs share this activity as watcher, so any edit to one re-runs checkInput
        // over all three; the phone field is not watched.
        codeEt.addTextChangedListener(this);
        pwdOneEt.addTextChangedListener(this);
        pwdTwoEt.addTextChangedListener(this);
    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {
        // Every message closes the progress dialog, whether or not it matches a success code. For
        // the two handled codes, msg.obj must be non-null. A failure re-enables the code button
        // unless a countdown is running.
        dismissDialog();
        // RegisterCodeSuccess and SetLoginPwdSuccess only come from login-mode requests, since
        // payment mode answers through callbacks.
        if (msg.what == LogicActions.RegisterCodeSuccess) {
            toast(msg.obj.toString());
            startCountDown();
        } else if (msg.what == LogicActions.SetLoginPwdSuccess) {
            toast(msg.obj.toString());
            onUpdateSuccess();
        } else if (msg.what == LogicActions.Failed && timer == null) {
            fetchCodeBtn.setEnabled(true);
        }
    }

    /**
     * Seconds the code button stays locked after a send; startCountDown multiplies it by 1000 for
     * the timer.
     */
    static final int COUNT_DOWN_NUM = 90;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
            case R.id.fetch_code_btn:
                // An empty phone stops here with the button still enabled, so the user can try
                // again.
                if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    toast("手机号不能为空");
                    break;
                }
                codeEt.requestFocus();
                // Disabled before the request so it cannot be sent twice; startCountDown keeps it
                // locked, and a failure path re-enables it.
                fetchCodeBtn.setEnabled(false);
                hasFetchCode = true;
                getSmsCode();
                break;
            case R.id.pwd_state_one_iv:
                showPswOne = !showPswOne;
                changePwdOneShowState();
                break;
            case R.id.pwd_state_two_iv:
                showPswTwo = !showPswTwo;
                changePwdTwoShowState();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void getSmsCode() {
        if (type == REQUEST_CODE_MODIFY_LOGIN_PWD) {
            // paramMap is shared with submit, so it is cleared first to keep keys from an earlier
            // request out of this one.
            paramMap.clear();
            paramMap.put("userphone", phone);
            paramMap.put("reqsource", "05");
            NetworkRequest.getInstance().POST(handler, paramMap, "RegisterCode", HttpCommon.RegisterCode);
        } else if (type == REQUEST_CODE_MODIFY_PAY_PWD) {
            // Payment mode reports through callbacks rather than the handler, so it shows its own
            // toasts and re-enables the button itself on failure.
            ApiHttpClient.getInstance().getUpdatePaymentPwdSmsCode(phone, new BaseApiHttpCallback<String>() {
                @Override
                public void onSuccess(String serverTime, String data) {
                    ToastHelper.showToast(getBaseContext(), "发送成功!");
                    startCountDown();
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    // Without a server message the error code is shown, e.g. code 500 gives
                    // "获取验证码失败：500".
                    ToastHelper.showToast(getBaseContext(), message != null ? message : "获取验证码失败：" + errorCode);
                    fetchCodeBtn.setEnabled(true);
                }
            });
        }
    }

    private int countDown;
    private CountDownTimer timer;

    /**
     * Each call builds a new timer and overwrites the reference, which handlerMessage and
     * onDestroy both read.
     */
    private void startCountDown() {
        codeEt.requestFocus();
        fetchCodeBtn.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_NUM * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: a tick with 89,500 ms left gives 89, so the button
                // reads "89秒后重发".
                countDown = (int) (millisUntilFinished / 1000);
                fetchCodeBtn.setText(countDown + "秒后重发");
            }

            @Override
            public void onFinish() {
                fetchCodeBtn.setEnabled(true);
                fetchCodeBtn.setText(R.string.fetch_code);
                // Clearing the reference lets handlerMessage re-enable the button on a later
                // failure and leaves onDestroy nothing to cancel.
                timer = null;
            }
        }.start();
    }

    private boolean showPswOne;
    private boolean showPswTwo;
    private boolean hasFetchCode;

    /**
     * Switches the first password between plain and masked text and swaps the eye icon; the cursor
     * index is saved first and restored after, since changing the transformation method can move
     * the cursor.
     */
    private void changePwdOneShowState() {
        int index = pwdOneEt.getSelectionStart();
        if (showPswOne) {
            pwdOneEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdStateOneIv.setImageResource(R.drawable.ic_eye_open);
        } else {
            pwdOneEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdStateOneIv.setImageResource(R.drawable.ic_eye_close);
        }
        pwdOneEt.setSelection(index);
    }

    /**
     * Same toggle as changePwdOneShowState, for the confirmation field and its icon.
     */
    private void changePwdTwoShowState() {
        int index = pwdTwoEt.getSelectionStart();
        if (showPswTwo) {
            pwdTwoEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdStateTwoIv.setImageResource(R.drawable.ic_eye_open);
        } else {
            pwdTwoEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdStateTwoIv.setImageResource(R.drawable.ic_eye_close);
        }
        pwdTwoEt.setSelection(index);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        checkInput();
    }

    /**
     * Whitespace-only entries count as empty after trim. While the lengths differ no tip is shown,
     * so a half-typed confirmation is not flagged: "abc" against "ab" stays quiet, but "abc"
     * against "abd" shows the mismatch tip; submit is enabled only when both match.
     */
    private void checkInput() {
        String code = codeEt.getText().toString().trim();
        String pwdOne = pwdOneEt.getText().toString().trim();
        String pwdTwo = pwdTwoEt.getText().toString().trim();
        if (TextUtils.isEmpty(code) ||
                TextUtils.isEmpty(pwdOne) || TextUtils.isEmpty(pwdTwo)) {
            submitBtn.setEnabled(false);
        } else if (pwdOne.length() != pwdTwo.length()) {
            errorTipTv.setText("");
            submitBtn.setEnabled(false);
        } else if (!pwdOne.equals(pwdTwo)) {
            errorTipTv.setText("两次输入的密码不一致！");
            submitBtn.setEnabled(false);
        } else {
            errorTipTv.setText("");
            submitBtn.setEnabled(true);
        }
    }

    /**
     * Both entries are sent as typed after trimming. The progress dialog opens before the branch;
     * login mode closes it in handlerMessage, payment mode in its callbacks.
     */
    private void submit() {
        String code = codeEt.getText().toString().trim();
        String pwdOne = pwdOneEt.getText().toString().trim();
        String pwdTwo = pwdTwoEt.getText().toString().trim();
        showDialog();
        if (type == REQUEST_CODE_MODIFY_LOGIN_PWD) {
            paramMap.clear();
            paramMap.put("userphone", phone);
            paramMap.put("smscode", code);
            paramMap.put("userpwd", pwdOne);
            paramMap.put("configuserpwd", pwdTwo);
            NetworkRequest.getInstance().POST(handler, paramMap, "SetLoginPwd", HttpCommon.SetLoginPwd);
        } else if (type == REQUEST_CODE_MODIFY_PAY_PWD) {
            ApiHttpClient.getInstance().updatePaymentPwd(code, pwdOne, pwdTwo, new BaseApiHttpCallback<String>() {
                @Override
                public void onSuccess(String serverTime, String data) {
                    dismissDialog();
                    onUpdateSuccess();
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    dismissDialog();
                    // The server's failure text goes to the tip line, and submit stays enabled so
                    // the user can retry.
                    errorTipTv.setText(message);
                }
            });
        }
    }

    /**
     * Clears the stored flag that matches the mode before returning RESULT_OK to the caller and
     * closing.
     */
    private void onUpdateSuccess() {
        if (type == REQUEST_CODE_MODIFY_LOGIN_PWD) {
            UserPreferences.setResetPwdStatus(false);
        } else if (type == REQUEST_CODE_MODIFY_PAY_PWD) {
            UserPreferences.setPaymentPwdEmpty(false);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating the button after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
