/*
 * Robolectric tests that drive the chats tab (SessionListFragment) of MainActivity end to end.
 * They run against the in-process backend started by Server and the IM cloud reached through
 * NimCloud. setUp starts the server, resets the cloud and the static tab position, then builds a
 * resumed MainActivity. Each test logs in with ImSupport, looks up the fragment, feeds it messages
 * from the cloud or through clicks, and polls with Server.waitFor until the views show the result.
 * Robolectric does not run activities the app starts, so tests build them from the captured
 * intents.
 */
package com.ralrora.assistantaz.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.util.CacheManager;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.im.ImSupport;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.welmero.im.config.preference.Preferences;
import com.welmero.im.main.activity.GlobalSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {
    /**
     * Read once when JUnit creates the test instance, which is before setUp resets the cloud;
     * tests send messages through it and read history back from it.
     */
    private final NimCloud cloud = NimCloud.get();
    private MainActivity main;
    private SessionListFragment chats;

    @Before
    public void setUp() {
        Server.start();
        NimCloud.reset();
        // currentPos is static, so without this a position left by an earlier test would carry
        // into the MainActivity built next; tearDown clears it again.
        MainActivity.currentPos = 0;
        // setup() runs the activity through create, start and resume, so its fragments and views
        // exist before any test touches them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    /** The app's login as the seed user, then the chats tab. */
    private void loginAndOpenChats() {
        ImSupport.login("13800138000");
        ImSupport.tab(main, "聊天");
        // get() throws if no SessionListFragment is attached yet, so this must follow the tab
        // switch; calling the helper again after a re-login replaces the fragment held in chats.
        chats = (SessionListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionListFragment).findFirst().get();
    }

    /** The recent list's row with this name. */
    private View row(String name) {
        // Only rows the RecyclerView has laid out are its children, so a row not bound yet gives
        // null; callers therefore wrap lookups in Server.waitFor.
        RecyclerView list = chats.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_nickname)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInAfterTheAppsLoginThenKickedOutOrLoggedOut() {
        loginAndOpenChats();
        // After a login the notify bar is hidden, which marks the IM as signed in.
        Server.waitFor(() -> chats.notifyBar.getVisibility() == View.GONE);

        // Kicking the signed-in account shows the bar with "未登录", clears the UIKit account and
        // leaves both stored tokens empty.
        cloud.kick("acc10001");
        Server.waitFor(() -> chats.notifyBar.getVisibility() == View.VISIBLE);
        assertEquals("未登录", chats.notifyBarText.getText().toString());
        assertNull(NimUIKit.getAccount());
        assertEquals("", Preferences.getApiToken());
        assertEquals("", Preferences.getUserToken());

        // Sent while signed out, so the row and its unread count of 1 that appear after the second
        // login come from messages delivered on login.
        cloud.sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "在吗");
        loginAndOpenChats();
        Server.waitFor(() -> chats.notifyBar.getVisibility() == View.GONE && row("王小明") != null);
        assertEquals("1", text(row("王小明"), R.id.unread_number_tip));
        // An app-level login status event carrying false signs the IM out as well and shows the
        // bar again.
        InternalMessage.getInstance().eventMessage(LogicActions.LoginStatusSuccess, false, 0);
        Server.waitFor(() -> chats.notifyBar.getVisibility() == View.VISIBLE);
        assertNull(NimUIKit.getAccount());
    }

    @Test
    public void aMessageShowsWithItsUnreadCountAndTheReplyReachesTheSender() {
        loginAndOpenChats();
        cloud.sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "明天一起逛街吗");
        Server.waitFor(() -> row("王小明") != null);
        View row = row("王小明");
        assertEquals("明天一起逛街吗", text(row, R.id.tv_message));
        assertEquals("1", text(row, R.id.unread_number_tip));
        // The tab title adds the total unread count in brackets.
        assertEquals("会话(1)", chats.titleTv.getText().toString());

        row.performClick();
        // The click only records the intent; the chat activity is built from it here.
        Intent open = shadowOf(main).getNextStartedActivity();
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        // Opening the chat clears the unread count, so the title drops back to "会话" with no
        // number.
        Server.waitFor(() -> chats.titleTv.getText().toString().equals("会话"));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("好呀，几点？");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // The newest message is taken as the last entry of the history between acc10003 and
        // acc10001.
        List<IMMessage> theirs = cloud.history("acc10003", "acc10001", SessionTypeEnum.P2P);
        assertEquals("好呀，几点？", theirs.get(theirs.size() - 1).getContent());
        // The recent row's preview then shows the caller's own reply.
        Server.waitFor(() -> text(row("王小明"), R.id.tv_message).equals("好呀，几点？"));
    }

    @Test
    public void backOnTheChatsTabLeavesTheAppWithTheListInPlace() {
        loginAndOpenChats();
        main.onBackPressed();
        // Back on the chats tab finishes MainActivity rather than switching tabs, and the
        // fragment's list view is still attached.
        assertTrue(main.isFinishing());
        assertNotNull(chats.getView().findViewById(R.id.recycler_view));
    }

    @Test
    public void pinnedNoticeRowsStayAboveTheChatsReceivedWhileOffline() {
        // Both notice rows are switched on before login, and the message from acc10002 arrives
        // while signed out.
        CacheManager.showSystemNotice(true);
        CacheManager.showTradeNotice(true);
        cloud.sendText("acc10002", "acc10001", SessionTypeEnum.P2P, "在吗");
        loginAndOpenChats();
        Server.waitFor(() -> row("新用户") != null && row("系统公告") != null && row("交易通知") != null);
        RecyclerView list = chats.getView().findViewById(R.id.recycler_view);
        // The two notice rows fill positions 0 and 1, so the chat row is the third child.
        assertEquals("新用户", text(list.getChildAt(2), R.id.tv_nickname));
        // Notice rows hide the message preview and the unread tip.
        assertEquals(View.GONE, row("系统公告").findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.GONE, row("交易通知").findViewById(R.id.unread_number_tip).getVisibility());
    }

    @Test
    public void aGroupMadeFromTwoContactsTakesMessages() {
        loginAndOpenChats();
        chats.getView().findViewById(R.id.more_iv).performClick();
        // The more button opens a PopupWindow, which the test finds through the application's
        // shadow as the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.create_group_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric also records a start for result in the plain started-activity queue.
        // Draining it here means the peek below sees only the chat opened once the team exists.
        shadowOf(main).getNextStartedActivity();
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, pick.intent).setup().get();
        select.findViewById(R.id.btnSelect).performClick();
        // Confirming with no one picked only shows this toast.
        assertEquals("请至少选择1人", ShadowToast.getTextOfLatestToast());
        RecyclerView friends = select.findViewById(R.id.contact_list_view);
        for (String name : List.of("王小明", "新用户")) {
            for (int i = 0; i < friends.getChildCount(); i++) {
                if (text(friends.getChildAt(i), R.id.tv_nickname).equals(name)) {
                    friends.getChildAt(i).performClick();
                }
            }
        }
        select.findViewById(R.id.btnSelect).performClick();
        // Hands the selector's result code and intent back to MainActivity as its activity result;
        // the team is made from that result.
        shadowOf(main).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // The team is made asynchronously, so the test waits until MainActivity has started its
        // chat.
        Server.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The title names all three members, followed by the member count.
        assertEquals("小助手、王小明、新用户(3)", text(chat.getWindow().getDecorView(), R.id.message_title));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("周末一起拼单");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // For a team chat the "account" extra holds the team id.
        String tid = chat.getIntent().getStringExtra("account");
        for (String member : List.of("acc10002", "acc10003")) {
            // The message is the first entry in each other member's history of the new team.
            assertEquals("周末一起拼单", cloud.history(member, tid, SessionTypeEnum.Team).get(0).getContent());
        }
    }

    @Test
    public void globalSearchFindsAContactAndAChat() {
        // The message from acc10002 arrives before login, so the chat record found later was
        // received while signed out.
        cloud.sendText("acc10002", "acc10001", SessionTypeEnum.P2P, "周末去看电影");
        loginAndOpenChats();
        chats.getView().findViewById(R.id.search_bar_tv).performClick();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText query = search.findViewById(R.id.search_edit);
        RecyclerView results = search.findViewById(R.id.search_result_list);
        query.setText("王");
        // Runs the search work queued on the main looper, so the result list is filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The query "王" puts a contact labelled 联系人 first.
        assertEquals("联系人", text(results.getChildAt(0), R.id.search_item_label));
        assertEquals("王小明", text(results.getChildAt(0), R.id.search_item_name));

        query.setText("电影");
        shadowOf(Looper.getMainLooper()).idle();
        View record = results.getChildAt(0);
        // A query matching message text gives a chat record, labelled with the chat's name and
        // with the matching message as its description.
        assertEquals("聊天记录", text(record, R.id.search_item_label));
        assertEquals("新用户", text(record, R.id.search_item_name));
        assertEquals("周末去看电影", text(record, R.id.search_item_desc));
        record.findViewById(R.id.search_item_body).performClick();
        // Clicking the record opens the chat with acc10002, passed through the "account" extra.
        assertEquals("acc10002", shadowOf(search).getNextStartedActivity().getStringExtra("account"));
    }
}
