/*
 * Drives the password-change screen against the ReplacementServer that setUp starts. A logged-in
 * user is written straight into DateStorage, MainActivity's mine tab (index 4) launches the
 * screen, and the captured intent is replayed to build ModifyPasswordActivity. The main test
 * fetches an SMS code, sets a new password, logs in with it and then sets the password back. The
 * other tests cover when submit is enabled, the mismatch text, the 20-character cap, a refused
 * code request and an empty phone. tearDown resets the static MainActivity.currentPos, because
 * every test selects tab 4.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;


import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    /**
     * server.smsCode reads back the code for this number, so login must store the same phone or
     * the typed code would not match.
     */
    private static final String PHONE = "13800138001";
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = Server.start();
    }

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    /**
     * Skips the login screen by storing the user and the login flag directly. The password screen
     * takes its phone from this user, so passing null reaches the empty-phone check.
     */
    private static void login(String phone) {
        UserInfo u = new UserInfo();
        u.setUserid("10002");
        u.setUserphone(phone);
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    /** The mine tab's setting entry and the screen it opens. */
    private static Intent openFromMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.select(4);
        // Idles the main looper so the tab switch is applied before the setting entry is looked up
        // by id.
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.fragment_five_agent_setting1));
        // Only the intent is returned. Each test builds the activity itself, and the main test
        // reuses one intent for both password changes.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fetches a code, types it with the password twice and submits. */
    private void change(Intent open, String password) {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, open).setup().get();
        assertEquals("密码设置", activity.titleTv.getText().toString());
        click(activity.fetchCodeBtn);
        // The countdown suffix on the button shows that the server accepted the request, so a code
        // exists to be read back.
        Server.waitFor(() -> activity.fetchCodeBtn.getText().toString().endsWith("秒后重发"));
        activity.codeEt.setText(server.smsCode(PHONE));
        activity.pwdOneEt.setText(password);
        activity.pwdTwoEt.setText(password);
        click(activity.submitBtn);
        // Submit finishes the activity only after the server answers, so the wait must come before
        // the toast is checked.
        Server.waitFor(activity::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    private static void logIn(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.passwordEt)).setText(password);
        click(activity.findViewById(R.id.agreementCtv));
        click(activity.findViewById(R.id.login_btn));
        Server.waitFor(activity::isFinishing);
    }

    @Test
    public void changesTheLoginPasswordBySmsCodeThenLogsInWithIt() {
        login(PHONE);
        Intent open = openFromMineTab();
        // The finally block sets the password back to abc123 even when a step fails, so later runs
        // find the account as expected.
        try {
            change(open, "newpass1");
            // Clearing the stored user and the flag means only a successful logIn with the new
            // password can store user 10002 again.
            DateStorage.setInformation(null);
            DateStorage.setLoginStatus(false);
            logIn("newpass1");
            assertEquals("10002", DateStorage.getInformation().getUserid());
        } finally {
            change(open, "abc123");
        }
    }

    @Test
    public void submitNeedsTheCodeAndTwoEqualPasswordsOfAtMost20Characters() {
        login(PHONE);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, openFromMineTab()).setup().get();
        activity.pwdOneEt.setText("abc123");
        activity.pwdTwoEt.setText("abc123");
        // Two equal passwords are not enough: with the code still empty, submit stays disabled.
        assertFalse(activity.submitBtn.isEnabled());
        activity.codeEt.setText("123456");
        assertTrue(activity.submitBtn.isEnabled());
        // A second password shorter than the first disables submit without any error text. One of
        // the same length that differs also shows the mismatch message.
        activity.pwdTwoEt.setText("abc12");
        assertFalse(activity.submitBtn.isEnabled());
        assertEquals("", activity.errorTipTv.getText().toString());
        activity.pwdTwoEt.setText("abc124");
        assertFalse(activity.submitBtn.isEnabled());
        assertEquals("两次输入的密码不一致！", activity.errorTipTv.getText().toString());
        // The 23 typed characters are cut to 20, which shows the field's length limit.
        activity.pwdOneEt.setText("abcdefghij0123456789xyz");
        assertEquals(20, activity.pwdOneEt.length());
    }

    @Test
    public void aRefusedCodeRequestLetsTheUserAskAgain() {
        // The server refuses a code for this number, and the button must come back enabled so the
        // user can ask again.
        login("12000000000");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, openFromMineTab()).setup().get();
        click(activity.fetchCodeBtn);
        Server.waitFor(activity.fetchCodeBtn::isEnabled);
    }

    @Test
    public void anEmptyPhoneGetsNoCode() {
        login(null);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, openFromMineTab()).setup().get();
        // With no phone, the request is stopped before reaching the server: the toast is there
        // right after the click and the button stays enabled.
        click(activity.fetchCodeBtn);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.fetchCodeBtn.isEnabled());
    }
}
