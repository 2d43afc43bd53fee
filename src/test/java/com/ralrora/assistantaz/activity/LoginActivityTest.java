/*
 * Robolectric tests for LoginActivity, which setUp builds fresh against the Server backend. The
 * helpers type into the phone and password fields and click views by id, then drain the main
 * looper so posted work runs before the asserts. The main path is a valid phone and password with
 * the agreement ticked: the user is stored in DateStorage, LoginStatusSuccess is broadcast through
 * InternalMessage, and the screen finishes. The other tests cover input checks, server messages,
 * the agreement dialog and links, and the other login entry points.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.dialog.WeixinLoginDialog;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Rebuilt before every test, so no screen state carries over.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        Server.start();
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * The enabled state of the button and the phone toast respond to these text changes, so tests
     * can check them without clicking.
     */
    private void type(String phone, String password) {
        activity.phoneEt.setText(phone);
        activity.passwordEt.setText(password);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the handlers and toasts it posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginStoresUserBroadcastsAndCloses() {
        List<Object> broadcasts = new ArrayList<>();
        // The listener keeps only LoginStatusSuccess payloads, so the list later proves exactly
        // one broadcast carrying true.
        InternalMessage.getInstance().register(msg -> {
            if (msg.what == LogicActions.LoginStatusSuccess) {
                broadcasts.add(msg.obj);
            }
        });
        type("13800138000", "abc123");
        // With the agreement ticked first, login sends the request at once instead of showing the
        // confirmation dialog.
        click(R.id.agreementCtv);
        assertTrue(activity.agreementCtv.isChecked());
        click(R.id.login_btn);
        // isFinishing turns true only once the reply has been handled, so it marks a completed
        // login.
        Server.waitFor(activity::isFinishing);
        assertTrue(DateStorage.getLoginStatus());
        assertEquals("10001", DateStorage.getInformation().getUserid());
        assertEquals(List.of(true), broadcasts);
    }

    @Test
    public void untickedAgreementAsksFirstAndItsConfirmLogsIn() {
        type("13800138000", "abc123");
        // With the agreement unticked, the login button opens a dialog instead of sending a
        // request.
        click(R.id.login_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.dialog_message_tv);
        // The first ClickableSpan in the dialog message covers the agreement link, and its start
        // and end come from the span itself.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals("用户协议", message.getText().subSequence(
                ((Spanned) message.getText()).getSpanStart(links[0]), ((Spanned) message.getText()).getSpanEnd(links[0])).toString());
        // Confirming carries on into the login, so the screen finishes just as in the ticked case.
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        Server.waitFor(activity::isFinishing);
        assertTrue(DateStorage.getLoginStatus());
    }

    @Test
    public void loginButtonNeedsMobileNumberAndSixCharacterPassword() {
        // Ten digits keep the button disabled. Eleven digits with a refused prefix also keep it
        // disabled and toast while typing. A five-character password keeps it disabled, and only
        // the full valid pair enables it.
        type("1380013800", "abc123");
        assertFalse(activity.loginBtn.isEnabled());
        type("12800138000", "abc123");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loginBtn.isEnabled());
        type("13800138000", "abc12");
        assertFalse(activity.loginBtn.isEnabled());
        type("13800138000", "abc123");
        assertTrue(activity.loginBtn.isEnabled());
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // The agreement is ticked so that input checks, not the dialog, decide each outcome; every
        // toast comes from the client, and the login flag stays false.
        click(R.id.agreementCtv);
        click(R.id.login_btn);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type("12800138000", "");
        click(R.id.login_btn);
        assertEquals("手机号格式不正确，请重新填写", ShadowToast.getTextOfLatestToast());
        type("13800138000", "");
        click(R.id.login_btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(DateStorage.getLoginStatus());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The server refuses this password, so the screen stays open and nothing is stored.
        type("13800138000", "wrong1");
        click(R.id.agreementCtv);
        click(R.id.login_btn);
        Server.waitFor(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(DateStorage.getLoginStatus());
    }

    @Test
    public void unregisteredPhoneOffersWeChatLogin() {
        // An unregistered phone leads to WeixinLoginDialog, and the typed number is kept in
        // Variable.userPhone. Confirming only toasts, because the needed app is not installed
        // under Robolectric.
        type("13900000000", "abc123");
        click(R.id.agreementCtv);
        click(R.id.login_btn);
        Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeixinLoginDialog);
        assertEquals("13900000000", Variable.userPhone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        // The eye switches the field between PasswordTransformationMethod and a visible method,
        // starting hidden.
        assertTrue(activity.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.pwdShowStateIv);
        assertFalse(activity.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.pwdShowStateIv);
        assertTrue(activity.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void helpOpensTheAnswers() {
        click(R.id.loginHelpTv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginHelpActivity.class.getName(), intent.getComponent().getClassName());
        // The help screen is built from the started intent so that its answer text can be read.
        LoginHelpActivity help = Robolectric.buildActivity(LoginHelpActivity.class, intent).setup().get();
        String answer = ((TextView) help.findViewById(R.id.tv_answer_3)).getText().toString();
        assertTrue(answer.contains("999999"));
    }

    @Test
    public void agreementLinkOpensTheServiceProtocol() {
        // The checkbox text carries two ClickableSpans in order. Clicking the first starts
        // WebViewActivity with HttpCommon.ServiceProtocol, which that page then loads into its
        // WebView.
        Spanned text = (Spanned) activity.agreementCtv.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("用户协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[0].onClick(activity.agreementCtv);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(HttpCommon.ServiceProtocol, intent.getStringExtra(Variable.webUrl));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(HttpCommon.ServiceProtocol, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void phoneLoginFallsBackToCodeSignInWithoutOneTap() {
        // Under Robolectric, phone login sets Variable.loginByCode and starts SignInActivity.
        click(R.id.login_phone);
        assertTrue(Variable.loginByCode);
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLoginNeedsWeChat() {
        // Without the app installed, the tap only toasts and starts nothing.
        click(R.id.login_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
