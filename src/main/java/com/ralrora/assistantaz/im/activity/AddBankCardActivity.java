/*
 * Collects bank card details for an already certified user and binds the card through the server.
 * When the card number field loses focus, a lookup decides whether CVN and expiry fields are
 * shown; every edit or focus loss in the other inputs re-checks whether submit is enabled.
 * Fetching an SMS code starts a 90-second resend countdown. Submit either finishes at once or
 * opens BindingBankCardActivity with server-provided HTML, whose RESULT_OK leads to the same
 * delayed finish with RESULT_OK to the caller.
 */
package com.ralrora.assistantaz.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.model.UserCertifyInfo;
import com.welmero.im.wallet.model.CardInfoVo;
import com.welmero.im.wallet.util.Base64;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

public class AddBankCardActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {
    TextView realNameTv;
    TextView idNumTv;
    EditText bankCardNumEt;
    EditText cvnNoEt;
    EditText cardExpireEt;
    EditText phoneNumEt;
    EditText codeEt;
    Button fetchCodeBtn;
    Button submitBtn;

    RelativeLayout cardExpireLayout;
    RelativeLayout cvnLayout;

    private static final String EXTRA_KEY_USER_CERTIFY_INFO = "EXTRA_KEY_USER_CERTIFY_INFO";

    private UserCertifyInfo userCertifyInfo;
    /**
     * Set only by the card lookup; when true, CVN and expiry become part of the submit check.
     */
    private boolean isCreditCard;
    private CountDownTimer timer;
    private int countDown;
    static final int COUNT_DOWN_NUM = 90;

    private static final int REQUEST_CODE_BINDING_BANK_CARD = 10;

    /**
     * The caller gets RESULT_OK for its requestCode only after a card is bound; the certify info
     * supplies the read-only name and ID number.
     */
    public static void openActivity(Activity context, UserCertifyInfo userCertifyInfo, int requestCode) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        intent.putExtra(EXTRA_KEY_USER_CERTIFY_INFO, userCertifyInfo);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        init();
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

    private void init() {
        // Name and ID come from the intent and cannot be edited here, yet updateButtonState still
        // checks their lengths.
        userCertifyInfo = (UserCertifyInfo) getIntent().getSerializableExtra(EXTRA_KEY_USER_CERTIFY_INFO);
        if (userCertifyInfo != null) {
            realNameTv.setText(userCertifyInfo.getRealName());
            idNumTv.setText(userCertifyInfo.getIdNum());
        }

        // login is inherited state; when present it prefills the phone field, which stays
        // editable.
        if (login != null) {
            phoneNumEt.setText(login.getUserphone());
        }

        // The lookup runs on focus loss rather than per keystroke, so each finished edit of the
        // number costs one request.
        bankCardNumEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String bankCardNo = bankCardNumEt.getText().toString().trim();
                queryBankCard(bankCardNo);
            }
        });

        // The other four inputs share this activity as focus and text listener; both paths just
        // re-run updateButtonState.
        cvnNoEt.setOnFocusChangeListener(this);
        cardExpireEt.setOnFocusChangeListener(this);
        phoneNumEt.setOnFocusChangeListener(this);
        codeEt.setOnFocusChangeListener(this);

        cvnNoEt.addTextChangedListener(this);
        cardExpireEt.addTextChangedListener(this);
        phoneNumEt.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
    }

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

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            updateButtonState();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                isFinish();
                break;
            case R.id.fetch_code_btn:
                // Exactly 11 characters are required. The button is disabled before the request so
                // a second tap cannot send another code, and onFailed re-enables it.
                if (phoneNumEt.getText().length() == 11) {
                    codeEt.requestFocus();
                    fetchCodeBtn.setEnabled(false);
                    getSmsCode();
                } else {
                    ToastHelper.showToast(this, "请输入完整的手机号码");
                }
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void getSmsCode() {
        ApiHttpClient.getInstance().getBindBankCardSmsCode(phoneNumEt.getText().toString(), new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastHelper.showToast(getBaseContext(), "发送成功!");
                startCountDown();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // 获取失败时允许重新获取
                fetchCodeBtn.setEnabled(true);
                ToastHelper.showToast(getBaseContext(), msg == null ? "获取验证码失败：" + errCode : msg);
            }
        });
    }

    private void startCountDown() {
        codeEt.requestFocus();
        fetchCodeBtn.setEnabled(false);
        // COUNT_DOWN_NUM is in seconds, so this is 90,000 ms with a tick every second; a tick at
        // 89,600 ms left shows 89 because the division truncates. The button stays disabled until
        // onFinish restores its label.
        timer = new CountDownTimer(COUNT_DOWN_NUM * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown = (int) (millisUntilFinished / 1000);
                fetchCodeBtn.setText(countDown + "秒后重发");
            }

            @Override
            public void onFinish() {
                fetchCodeBtn.setEnabled(true);
                fetchCodeBtn.setText(R.string.fetch_code);
                // Clearing the reference keeps onDestroy from cancelling a timer that has already
                // finished.
                timer = null;
            }
        };
        timer.start();
    }

    private void queryBankCard(String bankCardNo) {
        // An empty number or one shorter than 14 characters skips the lookup and leaves the flag
        // and the field visibility as they were.
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 14) {
            // The flag is cleared before the request, while visibility changes only when onSuccess
            // arrives.
            isCreditCard = false;
            ApiHttpClient.getInstance().queryBankCard(bankCardNo, new BaseApiHttpCallback<CardInfoVo>() {
                @Override
                public void onSuccess(CardInfoVo result, String msg) {
                    // A null result or a card type of "1" counts as non-credit; any other type
                    // shows CVN and expiry.
                    isCreditCard = result != null && !result.getCardType().equals("1");
                    showCreditCardFields();
                }
            });
        }
    }

    private void showCreditCardFields() {
        if (isCreditCard) {
            cvnLayout.setVisibility(View.VISIBLE);
            cardExpireLayout.setVisibility(View.VISIBLE);
        } else {
            cvnLayout.setVisibility(View.GONE);
            cardExpireLayout.setVisibility(View.GONE);
        }
        updateButtonState();
    }

    private void updateButtonState() {
        // Base rule: for example a 2-character name, 15-character ID, 13-digit card, 11-digit
        // phone and 4-digit code enable submit. The card minimum here is 13, below the 14 the
        // lookup needs.
        boolean enable = realNameTv.getText().length() > 1
                && idNumTv.getText().length() > 14
                && bankCardNumEt.getText().length() > 12
                && phoneNumEt.getText().length() == 11
                && codeEt.getText().length() >= 4;
        // A credit card also needs exactly 3 CVN characters and 4 expiry characters, so a
        // 5-character expiry keeps submit disabled.
        if (enable && isCreditCard) {
            enable = false;
            if (cvnNoEt.getText().length() == 3 && cardExpireEt.getText().length() == 4) {
                enable = true;
            }
        }
        submitBtn.setEnabled(enable);
    }

    private void submit() {
        showKeyboard(false);
        String bankCardNo = bankCardNumEt.getText().toString().trim();
        String cvnNo = cvnNoEt.getText().toString().trim();
        String cardExpire = cardExpireEt.getText().toString().trim();
        String phoneNum = phoneNumEt.getText().toString().trim();
        String smsCode = codeEt.getText().toString().trim();

        DialogMaker.showProgressDialog(this, null);
        // CVN and expiry are sent as typed even when their fields are hidden for a non-credit
        // card.
        ApiHttpClient.getInstance().bindBankCard(bankCardNo, cvnNo, cardExpire, phoneNum, smsCode, new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                DialogMaker.dismissProgressDialog();
                // The literal "已签约" means binding is finished. Any other result is treated as
                // Base64 text, decoded to HTML for the signing page, which reports back through
                // onActivityResult with request code 10.
                if ("已签约".equals(result)) {
                    onAddSuccess();
                } else {
                    try {
                        String html = new String(Base64.decode(result));
                        BindingBankCardActivity.openActivity(AddBankCardActivity.this, html, REQUEST_CODE_BINDING_BANK_CARD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(AddBankCardActivity.this, msg);
            }
        });
    }

    private void onAddSuccess() {
        ToastHelper.showToastLong(this, "添加成功");
        // The 1.5 s delay lets the toast be seen before the activity finishes with RESULT_OK.
        handler.postDelayed(() -> {
            setResult(RESULT_OK);
            finish();
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the binding page, which it sets once the signing is confirmed,
        // counts as success.
        if (requestCode == REQUEST_CODE_BINDING_BANK_CARD && resultCode == RESULT_OK) {
            onAddSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running would otherwise keep ticking against the destroyed activity's
        // button.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
