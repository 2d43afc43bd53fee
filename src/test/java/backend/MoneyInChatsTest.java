/*
 * Robolectric end-to-end tests of money sent in chats. Each test logs in as one seed account and
 * sends a red packet or transfer from the chat panel. It checks cards, toasts, detail screens and
 * wallet balances, often logging in as the second account to open the money. Server, NimCloud,
 * ImWallet and ImMoney are reset before each test. The helpers run the paused main looper with
 * idle and poll through Server.waitFor, so each step waits for its asynchronous reply before
 * asserting. The balance assertions imply starting balances of 500.00 for acc10001 and 100.00 for
 * acc10002.
 */
package backend;

import static com.ralrora.assistantaz.im.ImSupport.find;
import static com.ralrora.assistantaz.im.ImSupport.menu;
import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.IMProfitActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.im.ImSupport;
import com.welmero.im.config.preference.UserPreferences;
import com.welmero.im.db.LexunDBCipherManager;
import com.welmero.im.redpacket.activity.RedPacketDetailActivity;
import com.welmero.im.redpacket.activity.SendSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Red packets and transfers in chats, from the chat's panel, between the seed users of one device. */
@RunWith(RobolectricTestRunner.class)
public class MoneyInChatsTest {
    /**
     * Taken when the test object is built; it injects incoming messages, which make the chat rows
     * appear.
     */
    private final NimCloud cloud = NimCloud.get();
    private MainActivity main;
    /** the send screen teamPacket filled */
    private Activity sendScreen;

    @Before
    public void setUp() {
        Server.start();
        NimCloud.reset();
        ImWallet.reset();
        ImMoney.reset();
        // The static tab position is reset so each test's MainActivity opens on the first tab;
        // tearDown resets it again.
        MainActivity.currentPos = 0;
    }

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
        // Calls deleteAll on the database manager so rows stored in one test do not reach the
        // next.
        LexunDBCipherManager.getInstance(RuntimeEnvironment.getApplication()).deleteAll();
    }

    private static void idle() {
        // Runs every task already queued on the main looper; Robolectric's paused looper runs
        // posted work only when told to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // The idle after performClick lets the work posted by the click run before the caller
        // asserts.
        view.performClick();
        idle();
    }

    /** The app's login (also the IM login) as the seed user of this phone, then the chats tab. */
    private void login(String phone, String accId) {
        MainActivity.currentPos = 0;
        // MainActivity is built before the login screen so the chats tab exists when login ends. A
        // second call in one test replaces main, which switches the user on the same device.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneEt)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordEt)).setText("abc123");
        click(login.findViewById(R.id.agreementCtv));
        click(login.findViewById(R.id.login_btn));
        // Login counts as done only once NimUIKit reports this account, not when the button is
        // tapped.
        Server.waitFor(() -> accId.equals(NimUIKit.getAccount()));
        ImSupport.tab(main, "聊天");
    }

    /** The chat of the chats tab's row with this name. */
    private MessageActivity chat(String name) {
        Server.waitFor(() -> recentRow(main, name) != null);
        click(recentRow(main, name));
        // The cast holds only because a chats row opens MessageActivity; anything else fails with
        // ClassCastException.
        return (MessageActivity) started(main);
    }

    /** The activity the last one started (waiting for replies first), built and shown. */
    private static Activity started(Activity from) {
        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        Intent[] intent = new Intent[1];
        Server.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return ImSupport.start(classOf(intent[0]), intent[0]);
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // A class missing from the classpath becomes IllegalStateException and fails the test.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the action of the chat's panel with this title; the screen it starts for a result. */
    private static ShadowActivity.IntentForResult action(MessageActivity chat, String title) {
        // Opens the extra-actions panel. The loop then taps every action whose label equals title;
        // with no match, nothing is tapped.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (text(actions.getChildAt(i), R.id.textView).equals(title)) {
                click(actions.getChildAt(i));
            }
        }
        return forResult(chat);
    }

    /** The screen started for a result (also taken off the queue of started screens). */
    private static ShadowActivity.IntentForResult forResult(Activity from) {
        // The shadow records startActivityForResult in both of its queues, so the plain queue is
        // popped as well. Otherwise a later started() would pick up this screen a second time.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** The screen's result handed back to the chat. */
    private static void result(MessageActivity chat, ShadowActivity.IntentForResult asked, Activity screen) {
        // Waits for the screen to call finish, then hands its result code and data to the chat
        // under the original request intent, as the system would.
        Server.waitFor(screen::isFinishing);
        shadowOf(chat).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Types digits on the pay dialog's keypad, once it shows. */
    private static void keypad(String digits) {
        // The dialog must be showing and hold the keypad, which rules out an earlier dialog still
        // returned as the latest.
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.inputMethodView) != null);
        for (char c : digits.toCharArray()) {
            // One call per char, so 111111 is six taps on the 1 key.
            ImSupport.menu(String.valueOf(c));
        }
    }

    private static void waitForToast(String text) {
        Server.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View message(MessageActivity chat, int index) {
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // These are laid-out child views, not adapter positions. Index 0 is the first message on
        // screen, which in these tests is the text that opened the chat.
        Server.waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    private static BigDecimal balance(String accId) {
        // Reads the balance from ImWallet's current state, not from any screen.
        return ImWallet.current.wallet(accId).balance;
    }

    private static void secretFree(String accId) {
        // With a pay password set and secretFree at 1, the send needs no keypad, which teamPacket
        // relies on.
        ImWallet.current.wallet(accId).payPwd = "123456";
        ImWallet.current.wallet(accId).secretFree = 1;
    }

    /** The team chat's red packet of this kind (menu items), sent secret-free; the card of the packet. */
    private View teamPacket(MessageActivity chat, String amount, String count, String... kinds) {
        action(chat, "红包");
        for (String kind : kinds) {
            // The kinds are picked in order, each once the latest dialog shows it, e.g. a packet
            // type and then a member.
            Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind) != null);
            menu(kind);
        }
        ShadowActivity.IntentForResult asked = forResult(chat);
        // Kept in sendScreen so a test can read the send screen after the card has come back.
        Activity send = sendScreen = ImSupport.start(classOf(asked.intent), asked.intent);
        ((EditText) send.findViewById(R.id.et_amount)).setText(amount);
        if (count != null) {
            // With a count to set, a first tap without it must give the missing-count toast before
            // the count is typed.
            click(send.findViewById(R.id.btn_putin));
            assertEquals("红包个数不能少于1个，请重新输入！", ShadowToast.getTextOfLatestToast());
            ((EditText) send.findViewById(R.id.et_count)).setText(count);
        }
        click(send.findViewById(R.id.btn_putin));
        result(chat, asked, send);
        // Index 1 is the card, right after the team message that made the row appear.
        return message(chat, 1);
    }

    @Test
    public void aP2PRedPacketIsPaidWithThePasswordOpenedByItsReceiverAndMovesTheBalances() throws InterruptedException {
        login("13800138000", "acc10001");
        // An incoming text from acc10002 makes that chat appear in the chats tab.
        cloud.sendText("acc10002", "acc10001", SessionTypeEnum.P2P, "在吗");
        MessageActivity chat = chat("新用户");
        ShadowActivity.IntentForResult asked = action(chat, "红包");
        SendSingleActivity send = (SendSingleActivity) ImSupport.start(classOf(asked.intent), asked.intent);
        assertEquals("发给 新用户", ((TextView) send.findViewById(R.id.toNameTv)).getText().toString());
        EditText amount = send.findViewById(R.id.et_amount);
        // Three bad amounts are tried in turn before a valid one: none, zero and one above the
        // cap.
        click(send.findViewById(R.id.btn_putin));
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());
        amount.setText("0.00");
        click(send.findViewById(R.id.btn_putin));
        assertEquals("最低金额不能小于0.01，请重新输入！", ShadowToast.getTextOfLatestToast());
        amount.setText("60000");
        // Typing 60000 leaves 50000.00, so the field caps the amount as it is typed.
        assertEquals("50000.00", amount.getText().toString());

        amount.setText("8.88");
        ((EditText) send.findViewById(R.id.et_note)).setText("发财");
        click(send.findViewById(R.id.btn_putin));
        // With no pay password yet, confirming the dialog starts the password screen for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_done_tv));
        ShadowActivity.IntentForResult setPwd = forResult(send);
        assertEquals("com.welmero.im.wallet.activity.PaymentPwdActivity", setPwd.intent.getComponent().getClassName());
        // The password is set on the wallet first, then RESULT_OK is returned. The test waits
        // until the preferences no longer report the password empty.
        ImWallet.current.wallet("acc10001").payPwd = "123456";
        shadowOf(send).receiveResult(setPwd.intent, Activity.RESULT_OK, null);
        Server.waitFor(() -> !UserPreferences.isPaymentPwdEmpty());
        click(send.findViewById(R.id.btn_putin));
        // A wrong password is tried first, and its toast must appear before the retry.
        keypad("111111");
        waitForToast("支付密码错误");
        click(send.findViewById(R.id.btn_putin));
        keypad("123456");
        result(chat, asked, send);
        View card = message(chat, 1);
        assertEquals("发财", text(card, R.id.tv_bri_mess_send));
        // 500.00 minus 8.88 leaves 491.12 for the sender.
        assertEquals(new BigDecimal("491.12"), balance("acc10001"));
        click(card.findViewById(R.id.message_item_content));
        RedPacketDetailActivity detail = (RedPacketDetailActivity) started(chat);
        // Before the packet is opened, the sender's detail screen shows its amount as waiting.
        Server.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.rp_result_tv).equals("红包金额8.88元，等待对方领取"));

        // The second login switches to the receiver, whose row is named after the sender.
        login("13800138001", "acc10002");
        chat = chat("小助手");
        click(message(chat, 1).findViewById(R.id.message_item_content));
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.open_btn) != null);
        assertEquals("发财", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.note_tv)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_btn));
        RedPacketDetailActivity opened = (RedPacketDetailActivity) started(chat);
        Server.waitFor(() -> text(opened.getWindow().getDecorView(), R.id.tv_amount).equals("8.88"));
        assertEquals("小助手的红包", text(opened.getWindow().getDecorView(), R.id.rp_title_tv));
        // 100.00 plus 8.88 gives 108.88. Message 2 is the notice added when the packet was opened.
        assertEquals(new BigDecimal("108.88"), balance("acc10002"));
        assertEquals("新用户领取了小助手的红包", text(message(chat, 2), R.id.nim_message_item_text_body));
        View records = records(opened);
        assertEquals("收到1个红包，共", text(records, R.id.rp_count_tv));
        assertEquals("8.88", text(records, R.id.total_amount_tv));
        assertEquals("普通红包", text(records, R.id.type_tv));

        // the sent tab tapped, then the received tab again while the sent list's reply waits: that reply keeps the received header
        records.findViewById(R.id.send_btn).performClick();
        // The sleep lets the sent list's reply arrive; it waits on the paused main looper instead
        // of running.
        Thread.sleep(1000); // the reply is on the main looper, not yet run
        records.findViewById(R.id.receive_btn).performClick();
        // Tasks run one at a time, at most 50, and the header is checked after each. A stale reply
        // that overwrote it would fail at once.
        for (int i = 0; i < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals("收到1个红包，共", text(records, R.id.rp_count_tv));
        }
    }

    @Test
    public void anEarningsPageThatFailedIsAskedForAgainFromTheRetryRow() {
        for (int i = 0; i < 10; i++) { // ten more red packets sent today: twelve expenses, two pages
            ImWallet.current.move(ImWallet.current.wallet("acc10001"), ImWallet.EXPENSE, 2, BigDecimal.ONE, "新用户", null);
        }
        // Page 2 of earnings is set to fail, so the first load shows 10 rows and a retry footer.
        ImWallet.failProfitPage(2);
        login("13800138000", "acc10001");
        IMProfitActivity.startActivity(main);
        FragmentActivity profit = (FragmentActivity) started(main);
        Server.waitFor(() -> !profit.getSupportFragmentManager().getFragments().isEmpty()
                && profit.getSupportFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView flow = profit.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.bill_recycler);
        // Ten rows before the retry fix the page size; the retry adds the remaining 2, for 12.
        Server.waitFor(() -> rows(flow) == 10);
        click(footer(flow, "加载失败，点击重试"));
        footer(flow, "没有更多了");
        assertEquals(12, rows(flow));
    }

    /** The list's load-more footer, scrolled to, once it shows this text. */
    private static View footer(RecyclerView list, String text) {
        Server.waitFor(() -> {
            // Scrolling to the last item on every poll binds the footer, so find can see its text.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(list, text) != null;
        });
        return find(list, text);
    }

    /** the data rows of a list (without its load-more footer) */
    private static int rows(RecyclerView list) {
        // getData holds only the data items, so the footer is never counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The red-packet records that a detail screen opens, once their rows show. */
    private static View records(Activity detail) {
        click(detail.findViewById(R.id.detail_tv));
        Activity records = started(detail);
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        View page = records.getWindow().getDecorView();
        // Waits for rows and a filled header, since both come from a later reply.
        Server.waitFor(() -> rows.getChildCount() > 0 && !text(page, R.id.rp_count_tv).isEmpty());
        return page;
    }

    @Test
    public void aGroupPacketIsSplitAtRandomGrabbedOutByTheMembersAndListedWithTheBestLuck() {
        secretFree("acc10001");
        login("13800138000", "acc10001");
        // A message in team 20001 makes its row appear in the chats tab.
        cloud.sendText("acc10003", "20001", SessionTypeEnum.Team, "发个红包");
        MessageActivity chat = chat("购物交流群");
        // One yuan split into two packets; no greeting is typed, so the default shows.
        View card = teamPacket(chat, "1", "2", "群红包");
        assertEquals("恭喜发财，大吉大利", text(card, R.id.tv_bri_mess_send));
        // 500.00 minus the 1.00 sent.
        assertEquals(new BigDecimal("499.00"), balance("acc10001"));
        click(card.findViewById(R.id.message_item_content));
        Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.open_btn) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_btn));
        View sent = records(started(chat));
        click(sent.findViewById(R.id.send_btn));
        Server.waitFor(() -> text(sent, R.id.rp_count_tv).equals("发出1个红包，共"));
        assertEquals("1.00", text(sent, R.id.total_amount_tv));
        // One of the two packets is taken, by the sender's own open above.
        assertEquals("1/2个", text(sent, R.id.count_tv));
        assertEquals("拼手气红包", text(sent, R.id.note_tv));

        login("13800138001", "acc10002");
        chat = chat("购物交流群");
        click(message(chat, 1).findViewById(R.id.message_item_content));
        Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.open_btn) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_btn));
        RedPacketDetailActivity detail = (RedPacketDetailActivity) started(chat);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // Both shares are taken once the second member opens, so the list has two rows.
        Server.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(text(detail.getWindow().getDecorView(), R.id.rp_result_tv).startsWith("2个红包共1.00元，"));
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal best = BigDecimal.ZERO;
        int badges = 0;
        for (int i = 0; i < 2; i++) {
            BigDecimal share = new BigDecimal(text(rows.getChildAt(i), R.id.grab_amount_tv).replace("元", ""));
            sum = sum.add(share);
            best = best.max(share);
            badges += rows.getChildAt(i).findViewById(R.id.tv_top_one).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // The random shares must add up to the whole 1.00, and exactly one row carries the
        // best-luck badge.
        assertEquals(new BigDecimal("1.00"), sum);
        assertEquals(1, badges);
    }

    @Test
    public void anExclusivePacketInATeamIsOnlyForItsTarget() {
        secretFree("acc10001");
        login("13800138000", "acc10001");
        cloud.sendText("acc10003", "20001", SessionTypeEnum.Team, "发个红包");
        // With count null the count step is skipped; the two kinds pick the directed type, then
        // the target member.
        View card = teamPacket(chat("购物交流群"), "5", null, "定向红包", "王小明");
        assertEquals("发给 王小明", text(sendScreen.getWindow().getDecorView(), R.id.toNameTv));
        assertEquals("发送给王小明的定向红包", text(card, R.id.tv_bri_name_send));

        login("13800138001", "acc10002");
        MessageActivity chat = chat("购物交流群");
        card = message(chat, 1);
        // For a member who is not the target, the card says it cannot be received.
        assertEquals("无法领取的定向红包", text(card, R.id.tv_bri_sub_mess_rev));
        click(card.findViewById(R.id.message_item_content));
        // Tapping it starts no screen, and the latest dialog has no open button.
        assertNull(shadowOf(chat).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_btn));
    }

    @Test
    public void aTransferFromThePanelIsReceivedWhenItsReceiverOpensItAndIsListedByYear() {
        // A pay password without secret-free, so the transfer has to go through the keypad.
        ImWallet.current.wallet("acc10001").payPwd = "123456";
        login("13800138000", "acc10001");
        cloud.sendText("acc10002", "acc10001", SessionTypeEnum.P2P, "在吗");
        MessageActivity chat = chat("新用户");
        ShadowActivity.IntentForResult asked = action(chat, "转账");
        Activity transfer = ImSupport.start(classOf(asked.intent), asked.intent);
        assertEquals("邀请码：RA10002", ((TextView) transfer.findViewById(R.id.invite_code_tv)).getText().toString());
        ((EditText) transfer.findViewById(R.id.money_et)).setText("12.50");
        ((EditText) transfer.findViewById(R.id.remark_et)).setText("午饭");
        click(transfer.findViewById(R.id.transfer_btn));
        keypad("123456");
        result(chat, asked, transfer);
        assertEquals("12.50元", text(message(chat, 1), R.id.tv_bri_mess_send));
        // 500.00 minus 12.50 leaves 487.50; the receiver later reaches 100.00 plus 12.50.
        assertEquals(new BigDecimal("487.50"), balance("acc10001"));

        login("13800138001", "acc10002");
        chat = chat("小助手");
        // The receiver's card shows the remark typed on the transfer screen.
        assertEquals("午饭", text(message(chat, 1), R.id.tv_bri_name_rev));
        click(message(chat, 1).findViewById(R.id.message_item_content));
        View notice = started(chat).getWindow().getDecorView();
        assertEquals("转账到账", text(notice, R.id.tv_notice_detail_name));
        assertTrue(find(notice, "已收款") != null && find(notice, "小助手") != null);
        assertEquals(new BigDecimal("112.50"), balance("acc10002"));
        // Message 2 is the receipt notice added once the receiver opened the transfer.
        assertTrue(text(message(chat, 2), R.id.packet_message).endsWith(" 你收到了一笔 小助手 的转账"));

        asked = action(chat, "转账");
        transfer = ImSupport.start(classOf(asked.intent), asked.intent);
        // The record list is reached from a second transfer screen. It holds this one incoming
        // transfer with its sign, status and remark.
        click(transfer.findViewById(R.id.record_tv));
        RecyclerView rows = started(transfer).findViewById(R.id.recycler_view);
        Server.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.money_tv) != null);
        assertEquals("+12.50", text(rows.getChildAt(0), R.id.money_tv));
        assertEquals("已收款", text(rows.getChildAt(0), R.id.status_tv));
        assertEquals("备注：午饭", text(rows.getChildAt(0), R.id.remark_tv));
    }
}
