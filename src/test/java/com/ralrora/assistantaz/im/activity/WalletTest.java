/*
 * Robolectric tests that drive the wallet screens end to end against a local server: withdrawals,
 * bank-card binding, payment password, the Alipay account, recharge, receive code, bills and
 * earnings. Each test logs in through the real login screen and opens the mine tab. From there it
 * taps through real views, following each started intent with the helper methods. Waits on server
 * replies and on main-looper work go through Server.waitFor or an explicit looper idle. The
 * per-test reset in setUp and tearDown keeps static state and the device store from carrying over.
 * That matters because the account data the assertions expect, such as a 500.00 starting balance,
 * only holds on a fresh start.
 */
package com.ralrora.assistantaz.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.example.mbpaylibrary.MBPay;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.NimCloud;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.db.LexunDBCipherManager;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.RealNameAuthMiddleActivity;
import com.ralrora.assistantaz.activity.RealNameAuthenticationActivity;
import com.ralrora.assistantaz.activity.WithdrawalsNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.ImWallet;
import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class WalletTest {
    /**
     * The local server started for each test; its smsCode gives the code it sent to a phone, so
     * tests can type it.
     */
    private ReplacementServer server;
    /**
     * The main screen from login; the tool grid, withdraw and recharge buttons all start their
     * screens from it.
     */
    private MainActivity main;

    /**
     * Resets shared static state before each test. PayTask is set to answer unpaid, so the Alipay
     * recharge reports a user cancel. MBPay.lastPayInfo is cleared so the WeChat recharge can wait
     * for it to become non-null. The selected main tab goes back to the first.
     */
    @Before
    public void setUp() {
        server = Server.start();
        NimCloud.reset();
        ImWallet.reset();
        PayTask.answerPaid(false);
        MBPay.lastPayInfo = null;
        MainActivity.currentPos = 0;
    }

    @After
    public void tearDown() {
        // currentPos is static, so a tab chosen by one test would otherwise be the starting tab of
        // the next.
        MainActivity.currentPos = 0;
        // the trade notices the wallet's events sent are kept by the device's store, which outlives a test
        LexunDBCipherManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
    }

    /** The app's login (also the IM login), then the mine tab. */
    private void login(String phone) {
        // The main screen is built before login so that, once the IM account is set, select(4) can
        // switch it to the mine tab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEt)).setText("abc123");
        // The agreement box is ticked before the login button, matching the order a user would
        // follow.
        click(login.findViewById(R.id.agreementCtv));
        click(login.findViewById(R.id.login_btn));
        // Login is complete only once the IM layer reports an account; the mine tab's data depends
        // on it.
        Server.waitFor(() -> NimUIKit.getAccount() != null);
        main.select(4);
        idle();
    }

    /**
     * Runs every task queued on the main looper, including posted server replies, without
     * advancing the clock past them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so handlers and the dialogs or activities they start are in place
     * before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The activity the last one started (waiting for replies first), built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Thin form of started for tests that only need the activity and not its controller.
        return started(from, type).get();
    }

    /**
     * A one-element array carries the intent out of the lambda, which may only capture effectively
     * final locals. getNextStartedActivity removes the intent it returns, so each start is
     * consumed once. The class-name check fails fast if another screen was started. setup() takes
     * the new activity through create, start and resume.
     */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        Server.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** Back from another screen: the screen's onPause and onResume. */
    private static void back(ActivityController<?> screen) {
        // onResume is where screens reload after returning from another one, such as the
        // withdrawal screen reloading its card row.
        screen.pause().resume();
        idle();
    }

    /** What a browser gets for the address (the page's own request). */
    private static String get(String url) throws IOException {
        // Opens a real connection to the address, as the embedded page would, and decodes the
        // whole body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void waitForToast(String text) {
        // Matches only the latest toast, so a later toast with other text hides an earlier match.
        Server.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code and waits for the resend countdown. */
    private static void fetchCode(TextView button) {
        // A code request counts as accepted only when the button shows the resend countdown suffix
        // ("秒后重发").
        click(button);
        Server.waitFor(() -> button.getText().toString().endsWith("秒后重发"));
    }

    /** Types the card number (looked up when the field loses focus) and the SMS code sent to the phone. */
    private void bindCard(AddBankCardActivity add, String cardNo, String phone) {
        // Focus goes to the card field and then to the phone field so the card field loses focus
        // and looks the number up. The SMS code is then read from the server for that phone.
        add.bankCardNumEt.requestFocus();
        add.bankCardNumEt.setText(cardNo);
        add.phoneNumEt.requestFocus();
        fetchCode(add.fetchCodeBtn);
        add.codeEt.setText(server.smsCode(phone));
        idle();
    }

    /** The row of a list whose text view holds this text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only rows currently attached to the list are searched; returns null when none has the
        // text, which the waiting callers retry on.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits for the pay-password (or SMS code) dialog. */
    private static Dialog payDialog() {
        // Both the pay-password dialog and the SMS-code dialog are recognised by their keypad
        // view; a dialog without one does not end the wait.
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputMethodView) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types digits on the pay dialog's keypad. */
    private static void keypad(String digits) {
        // For each digit, every key of every keypad row is scanned and each key whose label equals
        // the digit is clicked. Every key is cast to TextView, so the keypad must hold only text
        // keys. The looper is idled once, after all digits.
        ViewGroup keys = ShadowDialog.getLatestDialog().findViewById(R.id.inputMethodView);
        for (char c : digits.toCharArray()) {
            for (int r = 0; r < keys.getChildCount(); r++) {
                ViewGroup line = (ViewGroup) keys.getChildAt(r);
                for (int k = 0; k < line.getChildCount(); k++) {
                    if (((TextView) line.getChildAt(k)).getText().toString().equals(String.valueOf(c))) {
                        line.getChildAt(k).performClick();
                    }
                }
            }
        }
        idle();
    }

    /** Taps a tool of the mine tab's earnings grid. */
    private void tool(String name) {
        // Waits for the tool to appear in the earnings grid before tapping it, since the grid
        // fills after login.
        RecyclerView grid = main.findViewById(R.id.fragment_five_agent_grid_earn);
        Server.waitFor(() -> row(grid, R.id.mine_tool_name, name) != null);
        click(row(grid, R.id.mine_tool_name, name));
    }

    /** The withdrawal screen with its modes and balance loaded. */
    private ActivityController<WithdrawalsNewActivity> withdraw() {
        // The screen counts as loaded when the balance text is non-empty; opening it adds a new
        // withdrawal screen each time.
        click(main.findViewById(R.id.withdraw_btn));
        ActivityController<WithdrawalsNewActivity> withdraw = started(main, WithdrawalsNewActivity.class);
        Server.waitFor(() -> ((TextView) withdraw.get().findViewById(R.id.fragment_withdrawals_alipay_money_text_two)).length() > 0);
        return withdraw;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the data rows of a list (without its load-more footer) */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than attached children, so a load-more footer or unlaid
        // rows do not change the number.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The balance the withdrawal screen shows. */
    private String balance() {
        // Opens a fresh withdrawal screen each call so the balance is reloaded from the server.
        return text(withdraw().get(), R.id.fragment_withdrawals_alipay_money_text_two);
    }

    /** Whether a loading dialog (加载中…) is still over the screen. */
    private static boolean loading() {
        // Checks every dialog still showing, not just the latest, for a view with the loading
        // text.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && com.ralrora.assistantaz.im.ImSupport.find(d.getWindow().getDecorView(), "加载中…") != null);
    }

    /**
     * A user without real-name verification is sent through verification before a card can be
     * added; then the card shows on the withdrawal screen and can be unbound.
     */
    @Test
    public void aCardIsAddedAfterTheRealNameCheckAndUnbound() throws IOException {
        login("13800138001");
        ActivityController<WithdrawalsNewActivity> withdraw = withdraw();
        TextView card = withdraw.get().findViewById(R.id.tv_bank_card);
        click(card);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还未实名认证，是否去认证？", ((TextView) ask.findViewById(R.id.dialog_message_tv)).getText().toString());
        click(ask.findViewById(R.id.dialog_done_tv));

        ActivityController<RealNameAuthenticationActivity> auth = started(withdraw.get(), RealNameAuthenticationActivity.class);
        EditText id = auth.get().findViewById(R.id.id_card_et);
        ((EditText) auth.get().findViewById(R.id.real_name_et)).setText("李小红");
        // A 15-character ID number is rejected; the 18-character one below is accepted.
        id.setText("440301199201011");
        click(auth.get().findViewById(R.id.submit_btn));
        waitForToast("请输入正确的身份证号码");
        id.setText("44030119920101152X");
        click(auth.get().findViewById(R.id.submit_btn));
        RealNameAuthMiddleActivity alipay = next(auth.get(), RealNameAuthMiddleActivity.class);
        assertEquals("支付宝", ((TextView) alipay.findViewById(R.id.mTitle)).getText().toString());
        // The confirm request stands in for the user finishing on the page; the verification
        // screen then checks the result when it resumes.
        String url = alipay.getIntent().getStringExtra("EXTRA_KEY_URL");
        assertTrue(get(url + "?confirm=1").contains("完成"));
        back(auth);
        waitForToast("认证成功");
        // Advances the looper 1.5 s so work posted with a delay runs before the result code is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity.RESULT_OK, shadowOf(auth.get()).getResultCode());

        back(withdraw);
        click(card);
        AddBankCardActivity add = next(withdraw.get(), AddBankCardActivity.class);
        // The name and phone are filled in from the verification just completed and from the
        // login.
        assertEquals("李小红", add.realNameTv.getText().toString());
        assertEquals("13800138001", add.phoneNumEt.getText().toString());
        bindCard(add, "6228480012345678901", "13800138001");
        // A debit card asks for no security code, unlike the credit card test.
        assertEquals(View.GONE, add.cvnLayout.getVisibility());
        click(add.submitBtn);
        waitForToast("添加成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(add.isFinishing());

        back(withdraw);
        // The row shows the bank name and the last four digits: 6228480012345678901 ends in 8901.
        Server.waitFor(() -> card.getText().toString().equals("农业银行/尾号8901"));
        click(withdraw.get().findViewById(R.id.tv_unbind_bankcard));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_tv));
        waitForToast("解绑成功");
        Server.waitFor(() -> card.getText().toString().equals("银行卡"));
    }

    /**
     * The second account starts with 500.00. Withdrawing 100 to Alipay and 50 to a card, each
     * confirmed with a newly set payment password, leaves 350.00.
     */
    @Test
    public void withdrawalsToAlipayAndToACardAskForThePaymentPasswordAndLowerTheBalance() {
        login("13800138000");
        ActivityController<WithdrawalsNewActivity> withdraw = withdraw();
        WithdrawalsNewActivity screen = withdraw.get();
        EditText amount = screen.findViewById(R.id.fragment_withdrawals_alipay_money_edit);
        View submit = screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn);
        assertEquals("张小助/138****8000", text(screen, R.id.tv_alipay));
        amount.setText("5");
        // 5 is below the 10.0 minimum and 600 is above the 500 available, so only 100 enables the
        // button.
        assertEquals("最低提现金额为10.0元", text(screen, R.id.toast_tv));
        amount.setText("600");
        assertEquals("超过可提现金额", text(screen, R.id.toast_tv));
        amount.setText("100");
        assertTrue(submit.isEnabled());

        click(submit);
        // With no payment password set, submitting first shows a prompt whose confirm button opens
        // the password screen.
        Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_tv) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_tv));
        ActivityController<com.welmero.im.wallet.activity.PaymentPwdActivity> pwd = started(screen, com.welmero.im.wallet.activity.PaymentPwdActivity.class);
        assertEquals("13800138000", text(pwd.get(), R.id.phone_tv));
        fetchCode(pwd.get().findViewById(R.id.fetch_code_btn));
        ((EditText) pwd.get().findViewById(R.id.code_et)).setText(server.smsCode("13800138000"));
        ((EditText) pwd.get().findViewById(R.id.pwd_one_et)).setText("123456");
        ((EditText) pwd.get().findViewById(R.id.pwd_two_et)).setText("123456");
        click(pwd.get().findViewById(R.id.submit_btn));
        Server.waitFor(pwd.get()::isFinishing);

        back(withdraw);
        click(submit);
        payDialog();
        keypad("654321");
        // A wrong password gives a toast; the screen stays open so the submit can be tried again.
        waitForToast("支付密码错误");
        click(submit);
        // The dialog's first value reads ¥ 1.00 for the 100 withdrawal to Alipay.
        assertEquals("¥ 1.00", ((TextView) payDialog().findViewById(R.id.labelOneValue)).getText().toString());
        keypad("123456");
        waitForToast("提现成功");
        assertTrue(screen.isFinishing());

        // The earlier screen finished after its withdrawal, so a new one is opened for the card
        // withdrawal.
        screen = withdraw().get();
        click(screen.findViewById(R.id.iv_radio_bank_card));
        assertEquals("工商银行/尾号3445", text(screen, R.id.tv_bank_card));
        ((EditText) screen.findViewById(R.id.fragment_withdrawals_alipay_money_edit)).setText("50");
        click(screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn));
        // For 50 the percentage fee would be 0.30, under the 2.00 minimum shown alongside it.
        assertEquals("0.6%（最低 ¥ 2.00）", ((TextView) payDialog().findViewById(R.id.labelTwoValue)).getText().toString());
        keypad("123456");
        waitForToast("提现申请已提交，预计2小时内到账");
        // 500 − 100 − 50 leaves 350.00.
        assertEquals("350.00元", balance());
    }

    /**
     * The first account has neither a card nor an Alipay account: each mode refuses with its own
     * message until one is bound.
     */
    @Test
    public void withoutACardOrAnAlipayAccountThereIsNoWithdrawal() {
        login("13800138001");
        WithdrawalsNewActivity screen = withdraw().get();
        assertEquals("提现", text(screen, R.id.withdrawals_title_tv));
        assertEquals("支付宝", text(screen, R.id.tv_alipay));
        ((EditText) screen.findViewById(R.id.fragment_withdrawals_alipay_money_edit)).setText("50");
        click(screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn));
        waitForToast("请先设置支付宝账号");
        click(screen.findViewById(R.id.iv_radio_bank_card));
        click(screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn));
        assertEquals("当前还没设置提现银行卡\n需要先绑定银行卡",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_tv)).getText().toString());

        // the account the 支付宝 row binds (the red-packet cash-out's binding) is the one the wallet withdraws to
        click(screen.findViewById(R.id.tv_alipay));
        Activity alipay = next(screen, com.ralrora.assistantaz.activity.AlipayActivity.class);
        ((EditText) alipay.findViewById(R.id.alipay_account_edit)).setText("13800138001");
        ((EditText) alipay.findViewById(R.id.alipay_name_edit)).setText("张三");
        click(alipay.findViewById(R.id.alipay_confirm_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_withdrawals_confirm));
        // The row shows the name and the phone with its middle four digits masked.
        Server.waitFor(() -> text(screen, R.id.tv_alipay).equals("张三/138****8001"));
    }

    /**
     * When the server refuses the fee preview because no Alipay account is set, the loading dialog
     * shown for it must be gone too.
     */
    @Test
    public void aRefusedFeePreviewClosesItsLoadingDialog() {
        login("13800138001");
        WithdrawalsNewActivity screen = withdraw().get();
        ((EditText) screen.findViewById(R.id.fragment_withdrawals_alipay_money_edit)).setText("50");
        click(screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn));
        waitForToast("请先设置支付宝账号");
        assertFalse(loading());
    }

    /**
     * Unbinding the only card resets the row to its placeholder; a card withdrawal then asks for a
     * card instead of leaving a loading dialog up.
     */
    @Test
    public void afterTheLastCardIsUnboundACardWithdrawalAsksForACardWithNoLoadingDialog() {
        login("13800138000");
        WithdrawalsNewActivity screen = withdraw().get();
        click(screen.findViewById(R.id.iv_radio_bank_card));
        click(screen.findViewById(R.id.tv_unbind_bankcard));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_tv));
        Server.waitFor(() -> text(screen, R.id.tv_bank_card).equals("银行卡"));
        ((EditText) screen.findViewById(R.id.fragment_withdrawals_alipay_money_edit)).setText("50");
        click(screen.findViewById(R.id.fragment_withdrawals_alipay_submission_btn));
        assertEquals("当前还没设置提现银行卡\n需要先绑定银行卡",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_tv)).getText().toString());
        assertFalse(loading());
    }

    /**
     * The payment password is set from the tool grid with an SMS code, and must be six digits. The
     * Alipay account is then changed, checking each empty field in order before its own SMS code
     * is accepted.
     */
    @Test
    public void thePaymentPasswordAndTheAlipayAccountAreSetWithSmsCodes() {
        login("13800138000");
        tool("支付密码");
        com.ralrora.assistantaz.activity.ModifyPasswordActivity pay = next(main, com.ralrora.assistantaz.activity.ModifyPasswordActivity.class);
        assertEquals("支付密码设置", text(pay, R.id.title_tv));
        fetchCode(pay.findViewById(R.id.fetch_code_btn));
        ((EditText) pay.findViewById(R.id.code_et)).setText(server.smsCode("13800138000"));
        EditText one = pay.findViewById(R.id.pwd_one_et);
        EditText two = pay.findViewById(R.id.pwd_two_et);
        one.setText("abc123");
        two.setText("abc123");
        click(pay.findViewById(R.id.submit_btn));
        // abc123 fails the six-digit rule; the message is shown on the screen, not as a toast.
        Server.waitFor(() -> text(pay, R.id.error_tip_tv).equals("支付密码须为6位数字"));
        one.setText("123456");
        two.setText("123456");
        click(pay.findViewById(R.id.submit_btn));
        Server.waitFor(pay::isFinishing);

        tool("提现支付宝");
        Activity alipay = next(main, com.welmero.im.wallet.activity.AlipayModifyActivity.class);
        assertEquals("修改支付宝账号", text(alipay, R.id.head_title_tv));
        assertEquals("13800138000", text(alipay, R.id.alipay_phone));
        EditText name = alipay.findViewById(R.id.alipay_name);
        EditText account = alipay.findViewById(R.id.alipay_account);
        View submit = alipay.findViewById(R.id.submit_btn);
        // The fields are cleared one at a time, so each submit trips only the first empty check:
        // name, then account, then code.
        name.setText("");
        click(submit);
        assertEquals("用户姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        account.setText("");
        click(submit);
        assertEquals("支付宝账户不能为空", ShadowToast.getTextOfLatestToast());
        account.setText("zhang@example.com");
        click(submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fetchCode(alipay.findViewById(R.id.fetch_code_btn));
        ((EditText) alipay.findViewById(R.id.alipay_code)).setText(server.smsCode("13800138000"));
        click(submit);
        waitForToast("修改成功");
        // An email account is masked after its first character, keeping the domain.
        assertEquals("张三/z****@example.com", text(withdraw().get(), R.id.tv_alipay));
    }

    /**
     * After the countdown the code button is restored to its first label and enabled again.
     */
    @Test
    public void theAlipayCodeCanBeAskedForAgainWhenTheCountdownEnds() {
        login("13800138000");
        tool("提现支付宝");
        Activity alipay = next(main, com.welmero.im.wallet.activity.AlipayModifyActivity.class);
        TextView fetch = alipay.findViewById(R.id.fetch_code_btn);
        fetchCode(fetch);
        // 90 s of looper time covers the countdown, as the assertions require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("获取验证码", fetch.getText().toString());
        assertTrue(fetch.isEnabled());
    }

    /**
     * The receive code reached from the chats tab's popup menu holds JSON with the account id and
     * a 16-character sign, and can be saved.
     */
    @Test
    public void theReceiveCodeFromTheChatsMenuShowsTheAccountAndItsSignAndIsSaved() throws Exception {
        login("13800138000");
        main.select(2);
        idle();
        click(main.findViewById(R.id.more_iv));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.transaction_layout));
        Activity code = next(main, com.welmero.im.wallet.activity.PayQRCodeActivity.class);
        ImageView image = code.findViewById(R.id.receive_code_iv);
        Server.waitFor(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Reads the shown bitmap's pixels and decodes them with ZXing, so the test checks what is
        // drawn rather than the string the screen built.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JSONObject json = JSON.parseObject(content);
        assertEquals("acc10001", json.getString("id"));
        assertEquals(16, json.getString("sign").length());
        click(code.findViewById(R.id.save_code_btn));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A credit card needs its security code and expiry before submit is enabled; binding then goes
     * through the bank's signing page before the card is listed as a recharge mode.
     */
    @Test
    public void aCreditCardAsksForItsCodeAndExpiryAndIsBoundOnTheBanksSigningPage() throws IOException {
        login("13800138000");
        click(main.findViewById(R.id.recharge_btn));
        ActivityController<RechargeCenterActivity> recharge = started(main, RechargeCenterActivity.class);
        RecyclerView modes = recharge.get().findViewById(R.id.recharge_type_recycler_view);
        Server.waitFor(() -> row(modes, R.id.text, "添加银行卡") != null && UserPreferences.getUserCertifyStatus() != null);
        click(row(modes, R.id.text, "添加银行卡"));
        // Peeked, not taken, so next() can still consume it. The saved intent lets the result be
        // sent back to the recharge screen by hand below.
        Intent open = shadowOf(recharge.get()).peekNextStartedActivity();
        AddBankCardActivity add = next(recharge.get(), AddBankCardActivity.class);
        assertEquals("张小助", add.realNameTv.getText().toString());
        bindCard(add, "4367420012345678", "13800138000");
        // The card-type lookup decides the extra fields; the wait ends once the credit-card fields
        // appear.
        Server.waitFor(() -> add.cvnLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, add.cardExpireLayout.getVisibility());
        assertFalse(add.submitBtn.isEnabled());
        add.cvnNoEt.setText("123");
        add.cardExpireEt.setText("0928");
        assertTrue(add.submitBtn.isEnabled());
        click(add.submitBtn);

        Server.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Kept so the signing page's result can be returned to the add screen against this
        // request.
        Intent sign = shadowOf(add).peekNextStartedActivity();
        BindingBankCardActivity bank = next(add, BindingBankCardActivity.class);
        WebView web = bank.findViewById(R.id.webView);
        // The signing page is loaded as HTML data; its first link is the bank's signing address on
        // the local server.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        assertTrue(get(link.group(1)).contains("银行卡签约"));
        get(link.group(1) + "?confirm=1");
        // Confirming on the server does not reach the WebView by itself, so the page-finished
        // callback is called with the confirm address.
        shadowOf(web).getWebViewClient().onPageFinished(web, link.group(1) + "?confirm=1");
        assertEquals(Activity.RESULT_OK, shadowOf(bank).getResultCode());
        // Each screen was built on its own, so the test passes each result back up the chain:
        // signing page to add screen, then add screen to recharge screen.
        shadowOf(add).receiveResult(sign, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(recharge.get()).receiveResult(open, shadowOf(add).getResultCode(), null);
        // The new mode shows the bank, the card type and the last four digits of 4367420012345678.
        Server.waitFor(() -> row(modes, R.id.text, "建设银行信用卡(5678)") != null);
    }

    /**
     * Leaving the signing page with its back button returns a result that adds no card and leaves
     * the add screen open.
     */
    @Test
    public void backingOutOfTheBanksSigningPageAddsNoCard() {
        login("13800138000");
        click(main.findViewById(R.id.recharge_btn));
        RechargeCenterActivity recharge = next(main, RechargeCenterActivity.class);
        RecyclerView modes = recharge.findViewById(R.id.recharge_type_recycler_view);
        Server.waitFor(() -> row(modes, R.id.text, "添加银行卡") != null && UserPreferences.getUserCertifyStatus() != null);
        click(row(modes, R.id.text, "添加银行卡"));
        AddBankCardActivity add = next(recharge, AddBankCardActivity.class);
        bindCard(add, "4367420012345678", "13800138000");
        Server.waitFor(() -> add.cvnLayout.getVisibility() == View.VISIBLE);
        add.cvnNoEt.setText("123");
        add.cardExpireEt.setText("0928");
        click(add.submitBtn);
        Server.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent sign = shadowOf(add).peekNextStartedActivity();
        BindingBankCardActivity bank = next(add, BindingBankCardActivity.class);
        click(bank.findViewById(R.id.back));
        // The signing page's own result code is passed on, whatever it set, so the add screen
        // reacts as it would for a real back press.
        shadowOf(add).receiveResult(sign, shadowOf(bank).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(ShadowToast.showedToast("添加成功"));
        assertFalse(add.isFinishing());
    }

    /**
     * Bills split expense and income by type, recharge records show each status, and IM earnings
     * change with the date range and type filter.
     */
    @Test
    public void billsRechargeRecordsAndEarningsListByMonthTypeAndDate() {
        login("13800138000");
        tool("账单");
        FragmentActivity bills = next(main, com.welmero.im.wallet.activity.TransactionDetailActivity.class);
        View expense = bills.getSupportFragmentManager().getFragments().get(0).getView();
        TextView count = expense.findViewById(R.id.count_tv);
        Server.waitFor(() -> count.length() > 0);
        assertEquals("共支出2笔，合计", count.getText().toString());
        assertEquals("¥50.00", ((TextView) expense.findViewById(R.id.total_amount_tv)).getText().toString());
        RecyclerView list = expense.findViewById(R.id.recycler_view);
        assertEquals("-20.00", ((TextView) row(list, R.id.item_title_tv, "红包").findViewById(R.id.item_amount_tv)).getText().toString());
        click(expense.findViewById(R.id.transaction_type_tv));
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The third popup entry is the transfer type; two expenses become one.
        click(types.getChildAt(2));
        Server.waitFor(() -> count.getText().toString().equals("共支出1笔，合计"));
        assertEquals("转账", ((TextView) expense.findViewById(R.id.transaction_type_tv)).getText().toString());
        click(expense.findViewById(R.id.income_ctv));
        View income = bills.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView incomes = income.findViewById(R.id.recycler_view);
        Server.waitFor(() -> row(incomes, R.id.item_title_tv, "王小明") != null);
        // Tapping the income tab moves the pager to its second page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) bills.findViewById(R.id.view_pager)).getCurrentItem());

        tool("充值记录");
        Activity records = next(main, com.welmero.im.wallet.activity.RechargeRecordListActivity.class);
        RecyclerView recharges = records.findViewById(R.id.recycler_view);
        Server.waitFor(() -> row(recharges, R.id.price_tv, "+200.00元") != null);
        assertEquals("充值成功", ((TextView) row(recharges, R.id.price_tv, "+200.00元").findViewById(R.id.status_tv)).getText().toString());
        assertEquals("待支付", ((TextView) row(recharges, R.id.price_tv, "+50.00元").findViewById(R.id.status_tv)).getText().toString());

        tool("IM收益");
        Activity profit = next(main, com.ralrora.assistantaz.activity.IMProfitActivity.class);
        Server.waitFor(() -> text(profit, R.id.money_01).length() > 0);
        // One more second lets delayed updates of the totals run before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("500.00", text(profit, R.id.profit_accumulative));
        assertEquals("200.00", text(profit, R.id.money_01));
        assertEquals("100.00", text(profit, R.id.money_02));
        assertEquals("0.00", text(profit, R.id.money_03));
        View all = ((FragmentActivity) profit).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView flow = all.findViewById(R.id.bill_recycler);
        Server.waitFor(() -> rows(flow) == 2);
        click(all.findViewById(R.id.show_detail_ctv));
        // The total is 208.88 before the range changes and 274.88 for the last seven days.
        assertEquals("208.88", ((TextView) all.findViewById(R.id.fragment_profit_total_income_text)).getText().toString());
        click(row(all.findViewById(R.id.search_time_recycler), R.id.time_item_tv, "近7天"));
        Server.waitFor(() -> ((TextView) all.findViewById(R.id.fragment_profit_total_income_text)).getText().toString().equals("274.88"));
        click(all.findViewById(R.id.incore_type_rb));
        // Changing the flow type lists three rows where the default listed two.
        Server.waitFor(() -> rows(flow) == 3);
    }

    /**
     * Recharge rejects an empty amount, 0 and 50000.01. Alipay is refused by the reset PayTask and
     * WeChat stops at the pay call. A card pays only with the right SMS code and only once the
     * wallet answers paid, raising 500.00 to 600.00.
     */
    @Test
    public void rechargeChecksTheAmountAlipayAndWechatStayUnpaidACardPaysWithTheSmsCode() {
        login("13800138000");
        click(main.findViewById(R.id.recharge_btn));
        RechargeCenterActivity recharge = next(main, RechargeCenterActivity.class);
        RecyclerView modes = recharge.findViewById(R.id.recharge_type_recycler_view);
        // Four modes must be loaded: Alipay, WeChat, a saved card and the add-card row.
        Server.waitFor(() -> modes.getChildCount() == 4);
        EditText money = recharge.findViewById(R.id.money_et);
        View pay = recharge.findViewById(R.id.recharge_btn);
        click(pay);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        money.setText("0");
        click(pay);
        assertEquals("充值金额不能小于0.01", ShadowToast.getTextOfLatestToast());
        money.setText("50000.01");
        click(pay);
        assertEquals("充值金额不能大于50000", ShadowToast.getTextOfLatestToast());

        money.setText("100");
        click(pay);
        // With no mode tapped Alipay is used, and the PayTask set up in setUp answers unpaid.
        Server.waitFor(() -> ShadowToast.showedToast("支付失败：用户中途取消"));
        click(row(modes, R.id.text, "微信支付"));
        click(pay);
        Server.waitFor(() -> MBPay.lastPayInfo != null);
        // The WeChat pay call is recorded with the amount formatted to two decimals.
        assertTrue(MBPay.lastPayInfo.contains("\"total_amount\":\"100.00\""));

        click(row(modes, R.id.text, "工商银行储蓄卡(3445)"));
        click(pay);
        payDialog();
        // Chooses a six-digit code that differs from the one sent: if the sent code is 000000 it
        // types 111111.
        keypad("000000".equals(server.smsCode("13800138000")) ? "111111" : "000000");
        Server.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(pay);
        payDialog();
        keypad(server.smsCode("13800138000"));
        // The right code alone does not pay: the wallet answers unpaid until answerCardPaid(true),
        // so the balance stays 500.00.
        waitForToast("银行卡支付失败，请稍后再试");
        assertEquals("500.00元", balance());
        ImWallet.answerCardPaid(true);
        click(pay);
        payDialog();
        keypad(server.smsCode("13800138000"));
        Server.waitFor(recharge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        // The card recharge of 100 raises 500.00 to 600.00.
        assertEquals("600.00元", balance());
    }
}
