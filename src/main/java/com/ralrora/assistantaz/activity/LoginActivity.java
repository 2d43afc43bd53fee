/*
 * Runs the login screen, which offers three ways in: phone number with an MD5-hashed password, a
 * one-key login through OneKeyLoginManager that falls back to SignInActivity, and WeChat
 * authorization. onCreate prefetches phone info into the static stateCode, builds the tappable
 * agreement text and attaches watchers that keep loginBtn enabled only for valid input. Taps
 * arrive through onViewClicked. Network calls post through NetworkRequest with this activity's
 * handler, and their results come back as Message codes to handlerMessage, which saves the
 * UserInfo, broadcasts the login status and closes the screen. Account login runs only after the
 * agreement is ticked or the confirm dialog is accepted.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.welmero.im.common.util.SpannableStringUtils;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.dialog.WeixinLoginDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.ActivityManagerDefine;
import com.ralrora.assistantaz.utils.ConfigUtils;
import com.ralrora.assistantaz.utils.Utils;
import com.ralrora.assistantaz.utils.WebViewHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity and holds the code from the latest getPhoneInfo
     * callback. It stays 0 until the first callback arrives, and login_phone takes the one-key
     * path only when the value is exactly 1022.
     */
    public static int stateCode;  //预取号返回码，为1022时拉起一键登录
    /**
     * Overwritten on every onCreate from the relocation extra and defaults to false when the extra
     * is absent; being static, it holds the value from the latest instance.
     */
    public static boolean relocate;  //由启动参数 relocation 决定

    /**
     * Package-private rather than private because LoginActivity$$ViewBinder assigns these fields
     * directly. They are null before ButterKnife.bind runs and after unbind.
     */
    EditText phoneEt;
    EditText passwordEt;
    ImageView pwdShowStateIv;
    CheckedTextView agreementCtv;
    Button loginBtn;
    /**
     * Starts false and flips after each call to showOrHidePwdInput, which always receives the
     * value from before the flip.
     */
    private boolean pwdShowState;

    WeixinLoginDialog wxdialog;
    /**
     * Set in onCreate from Utils.weChat and used by the login_wechat case for the install check
     * and sendReq.
     */
    private IWXAPI api;

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the binder can find the views, and before any bound
        // field is used below.
        ButterKnife.bind(this);

        //入场动画
        overridePendingTransition(R.anim.in_from_fade, R.anim.out_to_fade);
        //获取微信接口
        api = Utils.weChat(this, false);
        Variable.weChatCheck = true;
        relocate = getIntent().getBooleanExtra("relocation", false);
        // The callback runs asynchronously, so a tap on login_phone before it fires still sees the
        // previous stateCode.
        OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
            Log.e("VVV", "预取号： code==" + code + "   result==" + result);
            stateCode = code;
        });

        // The indices below cut the string resource into five pieces, and characters 8 to 12 and
        // 15 to 19 become the clickable links. substring throws StringIndexOutOfBoundsException if
        // the resource is shorter than 19 characters, and rewording the string means moving these
        // indices.
        String agreement_tip = getString(R.string.i_read_protocol_and_agree);
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder(agreement_tip.substring(0, 8))
                .append(agreement_tip.substring(8, 12))
                .setForegroundColor(getResources().getColor(R.color.color_619DF6))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the link colour but drops the underline that ClickableSpan draws
                        // by default.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        WebViewHelper.showServiceProtocol(LoginActivity.this);
                    }
                })
                .append(agreement_tip.substring(12, 15))
                .append(agreement_tip.substring(15, 19))
                .setForegroundColor(getResources().getColor(R.color.color_619DF6))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        WebViewHelper.showPrivacyPolicy(LoginActivity.this);
                    }
                })
                .append(agreement_tip.substring(19))
                .create();

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        agreementCtv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementCtv.setText(builder);

        phoneEt.addTextChangedListener(new TextWatcher() {
            /*
            文本框内容改变之前
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /*
            文本框内容改变时
             */
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the number only when the text is exactly 11 characters long, so typing a
                // partial number never triggers the toast; any other length skips the check.
                if (s.length() == 11){
                    if (!Utils.isMobile(phoneEt.getText().toString().trim())){
                        toast("请输入正确的手机号码");
                    }
                }
            }

            /*
            文本框内容改变之后
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes loginBtn's enabled state after every edit.
                checkInput();
            }

        });

        passwordEt.addTextChangedListener(new TextWatcher() {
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
        });
    }

    private void showOrHidePwdInput(boolean show) {
        // The cursor position is saved before swapping the transformation method and restored
        // afterwards, so the user keeps typing where they were.
        int select = passwordEt.getSelectionStart();
        // When show is true the password is masked with PasswordTransformationMethod and the
        // closed-eye icon; when false, HideReturnsTransformationMethod shows plain text with the
        // open-eye icon.
        if (show) {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdShowStateIv.setImageResource(R.mipmap.ic_login_eye_close);
        } else {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdShowStateIv.setImageResource(R.mipmap.ic_login_eye_open);
        }
        //光标位置不变
        passwordEt.setSelection(select);
    }

    private void showAgreementDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_agreement, null);
        // Not cancelable, so neither back nor an outside tap dismisses the dialog; only its two
        // buttons close it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        TextView messageTv = view.findViewById(R.id.dialog_message_tv);
        String agreement_tip = getString(R.string.read_and_agree_protocol);
        // This resource is split at 6, 10, 13 and 17, with 6 to 10 and 13 to 17 made clickable. It
        // must hold at least 17 characters or substring throws.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder(agreement_tip.substring(0, 6))
                .append(agreement_tip.substring(6, 10))
                .setForegroundColor(getResources().getColor(R.color.color_619DF6))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        WebViewHelper.showServiceProtocol(LoginActivity.this);
                    }
                })
                .append(agreement_tip.substring(10, 13))
                .append(agreement_tip.substring(13, 17))
                .setForegroundColor(getResources().getColor(R.color.color_619DF6))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        WebViewHelper.showPrivacyPolicy(LoginActivity.this);
                    }
                })
                .append(agreement_tip.substring(17))
                .create();

        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(builder);

        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        // Confirm dismisses the dialog and goes straight to doLogin without ticking agreementCtv,
        // so the next login_btn tap shows this dialog again.
        view.findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            doLogin();
        });

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Applied after show(). For example, a display 1080 pixels wide gives (int)(0.8 * 1080) =
        // 864 pixels.
        params.width = (int) (0.8 * ScreenUtil.getDisplayWidth());
        window.setAttributes(params);
    }

    private void checkInput() {
        // Enabled only when three things hold: the phone text is exactly 11 characters, the
        // trimmed text passes Utils.isMobile, and the password has at least 6 characters. For
        // example, a valid 11-digit number with a 5-character password leaves the button disabled.
        loginBtn.setEnabled(phoneEt.getText().length() == 11 && Utils.isMobile(phoneEt.getText().toString().trim()) && passwordEt.getText().length() >= 6);
    }

    private void doLogin() {

        // The checks run in order (empty phone, bad format, empty password), and each one toasts
        // and returns before any request is sent. Unlike checkInput, they use the untrimmed text.
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            toast("手机号不能为空");
            return;
        }
        if (!Utils.isMobile(phoneEt.getText().toString())) {
            toast("手机号格式不正确，请重新填写");
            return;
        }
        if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            toast("密码不能为空");
            return;
        }
        // A fresh map replaces the inherited paramMap on every attempt. The password is sent only
        // as its Utils.getMD5 digest.
        paramMap = new HashMap<>();
        paramMap.put("userphone", phoneEt.getText().toString());//手机号
        paramMap.put("userpwd", Utils.getMD5(passwordEt.getText().toString()));//密码
        // The reply arrives later on handler and is processed in handlerMessage, which dismisses
        // the progress dialog shown next on Failed or LoginSuccess.
        NetworkRequest.getInstance().POST(handler, paramMap, "Login", HttpCommon.Login);
        showDialog();
    }

    @Override
    public void handlerMessage(Message msg) {
        // For Failed messages, arg1 gives the kind of failure. FAILED_SERVER puts a JSONObject in
        // obj; FAILED_NETWORK puts an object whose text is toasted.
        if (msg.what == LogicActions.Failed) {
            dismissDialog();
            if (msg.arg1 == NetworkRequest.FAILED_SERVER) {
                JSONObject json = (JSONObject) msg.obj;
                // The one server message matched literally, the phone-not-registered text, stores
                // the returned userphone in Variable.userPhone and opens WeixinLoginDialog instead
                // of a toast. Any other msgstr is toasted as it is.
                if (json.optString("msgstr").equals("您的手机还未注册，请重试！")) {
                    Variable.userPhone = json.optString("userphone");
                    wxdialog = new WeixinLoginDialog(this, "");
                    wxdialog.show();
                } else {
                    toast(json.optString("msgstr"));
                }
            }

            if (msg.arg1 == NetworkRequest.FAILED_NETWORK) {
                toast(msg.obj.toString());
            }
        }
        // Handles the reply to the one-key token request posted in openLoginActivity. It stores
        // the user and broadcasts LoginStatus like the LoginSuccess branch, but without that
        // branch's popClass step.
        if (msg.what == LogicActions.SYChangePhoneNumSuccess) {
            UserInfo userInfo = (UserInfo) msg.obj;
            DateStorage.setInformation(userInfo);
            DateStorage.setLoginStatus(true);
            Variable.AuthShowStatus = true;
            InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("LoginStatus"), true, 0);
            isFinish();
        }
        // Writes the UserInfo and the login flag to DateStorage before broadcasting the
        // LoginStatus success event, then removes this class from ActivityManagerDefine and
        // closes.
        if (msg.what == LogicActions.LoginSuccess) {
            dismissDialog();
            UserInfo userInfo = (UserInfo) msg.obj;
            DateStorage.setInformation(userInfo);
            DateStorage.setLoginStatus(true);
            Variable.AuthShowStatus = true;
            InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("LoginStatus"), true, 0);
            ActivityManagerDefine.getInstance().popClass(LoginActivity.class);
            isFinish();
        }
    }

    public void onViewClicked(View view) {
        // Only the login_phone fallback sets intent. It is started after the switch, which lets
        // that case simply break.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.agreementCtv:
                agreementCtv.setChecked(!agreementCtv.isChecked());
                break;
            case R.id.back:
                isFinish();
                overridePendingTransition(R.anim.in_from_fade, R.anim.out_to_fade);
                break;
            case R.id.pwdShowStateIv:
                // Passes the state from before the flip. The first tap sends false, which reveals
                // the password; pwdShowState then becomes true, so the next tap masks it again.
                showOrHidePwdInput(pwdShowState);
                pwdShowState = !pwdShowState;
                break;
            case R.id.login_btn:
                // If the agreement is unticked, the tap goes through showAgreementDialog, whose
                // confirm button calls doLogin.
                if (agreementCtv.isChecked()) {
                    doLogin();
                } else {
                    showAgreementDialog();
                }
                break;
            case R.id.loginHelpTv:
                LoginHelpActivity.openActivity(this);
                break;
            case R.id.login_phone:
                Variable.loginByCode = true;
               // The stateCode comment names 1022 as the prefetch code for one-key login. Any
               // other value, including the initial 0, opens SignInActivity instead.
               if (stateCode == 1022){
                   // This progress dialog is dismissed in openLoginActivity's open-auth callback,
                   // whatever its outcome.
                   showDialog();
                   OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()), null);
                   openLoginActivity();
               }else {
                   intent = new Intent(this, SignInActivity.class);
               }
                break;
            case R.id.login_wechat:
                Variable.loginByCode = false;
                // Without the WeChat app installed, the case toasts and breaks before
                // BindingWeChat and isHasDialog are changed; loginByCode has already been set to
                // false.
                if (!api.isWXAppInstalled()) {
                    toast("请先安装微信");
                    break;
                }
                Variable.BindingWeChat = false;
                Variable.isHasDialog = true;
                //发起微信授权登录

                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope asks WeChat for user-info authorization. state carries
                // Variable.weChatState, which WeChat returns with the response, so the response
                // can be matched to this request.
                req.scope = "snsapi_userinfo";
                req.state = Variable.weChatState;
                api.sendReq(req);

                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }
    
    @Override
    public void onBackPressedSupport() {
        // Mirrors the back button: it closes through isFinish and plays the same fade transition.
        isFinish();
        overridePendingTransition(R.anim.in_from_fade, R.anim.out_to_fade);
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 一键登录
     */
    private void openLoginActivity() {
        // Reports whether the authorization page opened. The progress dialog from the login_phone
        // case is dismissed here in both outcomes, and any code other than 1000 falls back to
        // SignInActivity.
        OpenLoginAuthListener openLoginAuthListener = new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                dismissDialog();
                if (1000 == code) {//   拉起授权页成功
                    Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {        //    拉起授权页失败
                    Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
                    Intent intent = new Intent(LoginActivity.this, SignInActivity.class);
                    startActivity(intent);
                }
            }
        };
        // Reports what the user did on the authorization page. Code 1011 is the user going back,
        // with no navigation; 1000 carries a token in result; any other code opens SignInActivity.
        OneKeyLoginListener oneKeyLoginListener = new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                if (1011 == code) {
                    Log.e("VVV", "用户点击授权页返回： _code==" + code + "   _result==" + result);
                } else if (1000 == code) {
                    Log.e("VVV", "用户点击登录获取token成功： _code==" + code);
                    try {
                        // The SDK page is closed and its listeners removed before the token is
                        // sent.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        OneKeyLoginManager.getInstance().removeAllListener();
                        showDialog();
                        JSONObject object = new JSONObject(result);
                        String token = object.optString("token");
                        // paramMap is cleared and reused rather than replaced. The reply is
                        // processed by the SYChangePhoneNumSuccess branch of handlerMessage.
                        paramMap.clear();
                        paramMap.put("token", token);
                        NetworkRequest.getInstance().POST(handler, paramMap, "SYChangePhoneNum", HttpCommon.SYChangePhoneNum);

                    } catch (Exception e) {
                        // A JSON or request error is only printed; no fallback screen is opened.
                        e.printStackTrace();
                    }
                } else {
                    Log.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                    Intent intent = new Intent(LoginActivity.this, SignInActivity.class);
                    startActivity(intent);
                }
            }
        };
        // Both listeners are registered in this single call.
        OneKeyLoginManager.getInstance().openLoginAuth(false, openLoginAuthListener, oneKeyLoginListener);
    }
}
