/*
 * Sign-in tests that drive SignInActivity against the ReplacementServer returned by
 * Server.start(). requestCode enters a phone, asks for a code, waits for the sent toast and then
 * reads the code the server issued for that phone through smsCode. signIn enters a code and taps
 * login. Results are read from DateStorage's login status and stored user info.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import backend.ReplacementServer;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private ReplacementServer server;
    private SignInActivity activity;

    @Before
    public void setUp() {
        server = Server.start();
        activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
    }

    private String requestCode(String phone) {
        ((EditText) activity.findViewById(R.id.phoneEt)).setText(phone);
        activity.findViewById(R.id.fetchCodeTv).performClick();
        // The toast appears only after the server answers, so the helper polls for it instead of
        // idling once.
        Server.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.findViewById(R.id.fetchCodeTv).isEnabled());
        return server.smsCode(phone);
    }

    private void signIn(String code) {
        ((EditText) activity.findViewById(R.id.codeEt)).setText(code);
        activity.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeFromTheServerSignsIn() {
        String code = requestCode("13800138000");
        assertNotNull(code);
        signIn(code);
        // A correct code finishes the activity and stores the login flag and the phone in
        // DateStorage.
        Server.waitFor(activity::isFinishing);
        assertTrue(DateStorage.getLoginStatus());
        assertEquals("13800138000", DateStorage.getInformation().getUserphone());
    }

    @Test
    public void wrongCodeIsRefused() {
        String code = requestCode("13800138000");
        // Picks a code that surely differs from the issued one: 000000, or 111111 when the issued
        // code happens to be 000000.
        signIn(code.equals("000000") ? "111111" : "000000");
        Server.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(DateStorage.getLoginStatus());
    }

    @Test
    public void badPhoneGetsNoCode() {
        ((EditText) activity.findViewById(R.id.phoneEt)).setText("12345");
        activity.findViewById(R.id.fetchCodeTv).performClick();
        // A malformed number is refused without a request: the toast is there with no waiting, and
        // login_btn stays disabled.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.login_btn).isEnabled());
    }
}
