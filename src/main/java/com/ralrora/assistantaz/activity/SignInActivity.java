/*
 * Phone and SMS-code sign-in. fetchCode and signIn post requests through NetworkRequest, and their
 * results come back on handler into handlerMessage. A sent code starts a 90-second countdown on
 * the code button. Login success stores the user, broadcasts the login status, and closes both
 * LoginActivity and this screen. Both requests reuse the inherited paramMap, cleared first each
 * time.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.ActivityManagerDefine;
import com.ralrora.assistantaz.utils.Utils;

import org.json.JSONObject;

/**
 * 手机验证码登录（一键登录不可用时由登录页打开）
 */
public class SignInActivity extends BaseActivity {
    private EditText phoneEt;
    private EditText codeEt;
    private TextView fetchCodeTv;
    private Button loginBtn;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        phoneEt = findViewById(R.id.phoneEt);
        codeEt = findViewById(R.id.codeEt);
        fetchCodeTv = findViewById(R.id.fetchCodeTv);
        loginBtn = findViewById(R.id.login_btn);

        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        fetchCodeTv.setOnClickListener(v -> fetchCode());
        loginBtn.setOnClickListener(v -> signIn());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields. Login is enabled only while the phone passes
                // Utils.isMobile and the code is not empty.
                loginBtn.setEnabled(Utils.isMobile(phone()) && codeEt.getText().length() > 0);
            }
        };
        phoneEt.addTextChangedListener(watcher);
        codeEt.addTextChangedListener(watcher);
    }

    private String phone() {
        // Trimmed so surrounding spaces do not fail the mobile-number check or reach the server.
        return phoneEt.getText().toString().trim();
    }

    private void fetchCode() {
        if (!Utils.isMobile(phone())) {
            toast("请输入正确的手机号码");
            return;
        }
        // Disabled as soon as the request goes out so it cannot be sent twice. A failure or the
        // end of the countdown enables it again.
        fetchCodeTv.setEnabled(false);
        // paramMap is shared with other requests, so clearing it stops stale keys such as smscode
        // from being sent along.
        paramMap.clear();
        paramMap.put("userphone", phone());
        NetworkRequest.getInstance().POST(handler, paramMap, "RegisterCode", HttpCommon.RegisterCode);
    }

    private void signIn() {
        paramMap.clear();
        paramMap.put("userphone", phone());
        paramMap.put("smscode", codeEt.getText().toString().trim());
        NetworkRequest.getInstance().POST(handler, paramMap, "LoginByCode", HttpCommon.LoginByCode);
        // The dialog is dismissed in handlerMessage, on either failure or login success.
        showDialog();
    }

    private void startCountDown() {
        // 90 000 ms with a 1000 ms tick. Integer division floors the label, so 45 600 ms left
        // shows "45s".
        timer = new CountDownTimer(90_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                fetchCodeTv.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                fetchCodeTv.setEnabled(true);
                fetchCodeTv.setText(R.string.fetch_code);
            }
        }.start();
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.Failed) {
            dismissDialog();
            // timer is still null when no code has been sent successfully on this screen, so the
            // button is given back after such a failure.
            fetchCodeTv.setEnabled(timer == null);
            // Server failures carry a JSONObject whose "msgstr" is shown. Other failures show
            // msg.obj's own text.
            toast(msg.arg1 == NetworkRequest.FAILED_SERVER ? ((JSONObject) msg.obj).optString("msgstr") : msg.obj.toString());
        } else if (msg.what == LogicActions.RegisterCodeSuccess) {
            toast(msg.obj.toString());
            startCountDown();
        } else if (msg.what == LogicActions.LoginByCodeSuccess) {
            dismissDialog();
            DateStorage.setInformation((UserInfo) msg.obj);
            DateStorage.setLoginStatus(true);
            Variable.AuthShowStatus = true;
            InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("LoginStatus"), true, 0);
            // Closes the login page underneath so going back does not return to it.
            ActivityManagerDefine.getInstance().popClass(LoginActivity.class);
            isFinish();
        }
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the destroyed views.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
