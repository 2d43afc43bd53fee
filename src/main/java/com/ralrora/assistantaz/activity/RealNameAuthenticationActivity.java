/*
 * Runs the real-name verification form. If the caller passes a certification that already has an
 * ID number, the form shows it read-only. Otherwise the user submits a name and ID, the server
 * returns a URL, and the web-page activity opens it. Each onResume fetches the status again until
 * the user is verified, and a completed status that arrives after that trip shows a toast and
 * returns RESULT_OK after 1500 ms.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.contact.helper.UserUpdateHelper;
import com.welmero.im.model.UserCertifyInfo;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

public class RealNameAuthenticationActivity extends BaseActivity implements TextWatcher {

    EditText realNameEt;
    EditText idNumberEt;

    Button submitBtn;

    private UserCertifyInfo userCertifyInfo;

    /**
     * isAuth turns true once an ID number is shown and stops further polling; toAlipayAuth marks
     * that the web step was opened, so success is reported only after that trip.
     */
    private boolean isAuth;
    private boolean toAlipayAuth;

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    public static void startActivity(Activity activity, UserCertifyInfo userCertifyInfo, int requestCode) {
        Intent intent = new Intent(activity, RealNameAuthenticationActivity.class);
        intent.putExtra("userCertifyInfo", userCertifyInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        ButterKnife.bind(this);
        userCertifyInfo = (UserCertifyInfo) getIntent().getSerializableExtra("userCertifyInfo");
        // updateResult runs before the watchers are attached, so filling the fields here does not
        // call checkInput.
        updateResult();
        realNameEt.addTextChangedListener(this);
        idNumberEt.addTextChangedListener(this);
    }

    private void updateResult() {
        if (userCertifyInfo != null && userCertifyInfo.getIdNum() != null) {
            isAuth = true;

            realNameEt.setText(userCertifyInfo.getRealName());
            idNumberEt.setText(userCertifyInfo.getIdNum());

            realNameEt.setEnabled(false);
            idNumberEt.setEnabled(false);
            submitBtn.setVisibility(View.GONE);

            // 从支付宝的流程回来
            if (toAlipayAuth) {
                successHandle("认证成功");
            }

        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserCertifyStatus();
    }

    private void getUserCertifyStatus() {
        // No request is made without an API token or once the user is verified.
        if (TextUtils.isEmpty(NimUIKit.getApiToken()) || isAuth) {
            return;
        }

        UserUpdateHelper.getUserCertifyStatus(true, (success, data, code) -> {
            if (success && data instanceof UserCertifyInfo) {
                // Only status 1 counts as verified; any other result leaves the form editable, and
                // the next onResume asks again.
                if (((UserCertifyInfo) data).getCertifyStatus() == 1) {
                    userCertifyInfo = (UserCertifyInfo) data;
                    updateResult();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit_btn:
                String realName = realNameEt.getText().toString().trim();
                String idNumber = idNumberEt.getText().toString().trim();
                // The values are trimmed before sending, although checkInput counted the untrimmed
                // text.
                showKeyboard(false);
                userCertify(realName, idNumber);
                break;
            default:
                break;
        }
    }

    private void userCertify(String realName, String idNumber) {
        showDialog();
        ApiHttpClient.getInstance().userCertify(realName, idNumber, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                dismissDialog();
                // The data returned on success is used as the URL of the web step.
                toAliUserCertify(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                toast(msg);
            }
        });
    }

    private void successHandle(String msg) {
        ToastHelper.showToast(this, msg);
        // RESULT_OK is set and the screen is closed 1500 ms later through the base class's
        // handler.
        handler.postDelayed(() -> {
            setResult(Activity.RESULT_OK);
            finish();
        }, 1500);
    }

    private void toAliUserCertify(String url) {
        toAlipayAuth = true;
        RealNameAuthMiddleActivity.openActivity(this, url, "支付宝");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        checkInput();
    }

    private void checkInput() {
        // Submit is enabled only for a name of at least 2 characters and an ID of at least 15: a
        // 2-character name with an 18-digit ID enables it, while a 14-digit ID keeps it disabled.
        if (realNameEt.getText().length() < 2 || idNumberEt.getText().length() < 15) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }
}
