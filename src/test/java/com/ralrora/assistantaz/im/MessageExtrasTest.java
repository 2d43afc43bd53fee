/*
 * Covers the team chat's more-actions panel for a logged-in member; openTeamChat seeds a team
 * message so the group appears in recents, then opens its chat. The first test collects that
 * message and removes it again from the collection list. It then sends a message with read
 * receipts and watches its unread count fall as another member reads, and finally sends a file
 * written into the app's files directory. Screens opened for a result are built from the recorded
 * intent, and their result is handed back to the chat by hand. Each check that depends on a server
 * reply polls with Server.waitFor.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.menu;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static com.ralrora.assistantaz.im.ImSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.welmero.im.file.browser.FileBrowserActivity;
import com.welmero.im.main.activity.CollectionListActivity;
import com.welmero.im.session.activity.SendAckMsgActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** The team chat's panel: collected messages, a message with read receipts, a file from the app's files. */
@RunWith(RobolectricTestRunner.class)
public class MessageExtrasTest {
    private final NimCloud cloud = NimCloud.get();

    @After
    public void tearDown() {
        // currentPos is static, so it is reset to keep the next test's launcher from opening on
        // this test's tab.
        MainActivity.currentPos = 0;
    }

    private MessageActivity openTeamChat(String phone) {
        MainActivity main = loginAndOpen(phone, "聊天").get();
        // The team message gives the group its recents row, which arrives with the asynchronous
        // session list and so is waited for.
        cloud.sendText("acc10003", "20001", SessionTypeEnum.Team, "明天团购三折");
        Server.waitFor(() -> recentRow(main, "购物交流群") != null);
        recentRow(main, "购物交流群").performClick();
        return start(MessageActivity.class, next(main));
    }

    /** Taps the action of the chat's panel with this title. */
    private static void action(MessageActivity chat, String title) {
        // The panel is opened first, and then every action whose label matches exactly is clicked.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (text(actions.getChildAt(i), R.id.textView).equals(title)) {
                actions.getChildAt(i).performClick();
            }
        }
    }

    private static IMMessage last(List<IMMessage> messages) {
        // Throws on an empty list.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void collectAMessageSeeItRemoveItThenAReceiptAndAFile() throws IOException {
        MessageActivity chat = openTeamChat("13800138000");
        RecyclerView messages = chat.findViewById(R.id.messageListView);
        // At first only the seeded message is in the list.
        Server.waitFor(() -> messages.getChildCount() == 1);
        messages.getChildAt(0).findViewById(R.id.message_item_content).performLongClick();
        menu("收藏");
        // Success shows only through the toast, which appears once the server has replied.
        Server.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        action(chat, "收藏");
        CollectionListActivity collected = start(CollectionListActivity.class, next(chat));
        RecyclerView rows = collected.findViewById(R.id.recycler_view);
        // Rows bind after the collection loads, so the wait also requires the text body before
        // reading it.
        Server.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.nim_message_item_text_body) != null);
        assertEquals("明天团购三折", text(rows.getChildAt(0), R.id.nim_message_item_text_body));
        rows.getChildAt(0).findViewById(R.id.message_item_content).performLongClick();
        menu("取消收藏");
        Server.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The adapter's data, not the child count, shows the removal.
        assertEquals(0, ((com.netease.nim.uikit.business.session.module.list.MsgAdapter) rows.getAdapter()).getData().size());

        action(chat, "已读回执");
        // The request is recorded but not delivered, so the receipt screen is built from its
        // intent.
        ShadowActivity.IntentForResult ask = shadowOf(chat).getNextStartedActivityForResult();
        SendAckMsgActivity ack = start(SendAckMsgActivity.class, ask.intent);
        ((EditText) ack.findViewById(R.id.ack_msg_et)).setText("请看群公告");
        ack.findViewById(R.id.ack_send_btn).performClick();
        // Robolectric does not route results between activities built separately, so the receipt
        // screen's result is passed to the chat by hand, and the chat then sends the message.
        shadowOf(chat).receiveResult(ask.intent, shadowOf(ack).getResultCode(), shadowOf(ack).getResultIntent());
        assertTrue(last(cloud.history("acc10002", "20001", SessionTypeEnum.Team)).needMsgAck());
        // The new message's receipt label reads 2 unread until a member reads it; after readTeam
        // it falls to 1.
        Server.waitFor(() -> messages.getChildCount() == 2 && text(messages.getChildAt(1), R.id.message_item_ack).equals("2人未读"));
        cloud.readTeam("acc10002", "20001");
        Server.waitFor(() -> text(messages.getChildAt(1), R.id.message_item_ack).equals("1人未读"));

        try (FileOutputStream out = new FileOutputStream(new File(chat.getFilesDir(), "price.txt"))) {
            // Five CJK characters at three bytes each in UTF-8 make the 15 bytes asserted below.
            out.write("团购价格表".getBytes("UTF-8"));
        }
        action(chat, "文件");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The browser is built from the pick request's intent and is expected to list the file
        // just written.
        FileBrowserActivity browser = start(FileBrowserActivity.class, pick.intent);
        ListView files = browser.findViewById(R.id.file_list);
        int at = 0;
        // Searches the browser's entries by name; the index runs past the end if the file is not
        // listed.
        while (!files.getAdapter().getItem(at).equals("price.txt")) {
            at++;
        }
        // The item click passes no view, so the browser must set its result from the position
        // alone.
        files.performItemClick(null, at, at);
        // The browser's result is handed to the chat, which sends the file to the team.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        FileAttachment sent = (FileAttachment) last(cloud.history("acc10003", "20001", SessionTypeEnum.Team)).getAttachment();
        assertEquals("price.txt", sent.getDisplayName());
        assertEquals(15, sent.getSize());
        // The third row is the file message, after the seeded text and the receipt message.
        Server.waitFor(() -> messages.getChildCount() == 3);
        assertEquals("price.txt", text(messages.getChildAt(2), R.id.message_item_file_name_label));
    }

    @Test
    public void readReceiptsAreRefusedInTeamsAboveAHundred() {
        MessageActivity chat = openTeamChat("13800138000");
        // The member count is raised to 101 after the chat opened, so the check uses the count at
        // the moment of the action.
        cloud.team("20001").setMemberCount(101);
        action(chat, "已读回执");
        assertEquals("已读回执适用于小于100人的群", ShadowToast.getTextOfLatestToast());
        // The refusal shows only as a toast, and no receipt screen is requested.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
