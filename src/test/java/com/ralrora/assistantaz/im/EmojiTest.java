/*
 * Exercises the chat input's emoji panel as a logged-in user. A message pushed through the
 * in-memory cloud makes the chat appear in recents, and the test opens it. It inserts an emoji and
 * sends it, then sends a collected sticker, then reorders and deletes collected stickers on the
 * manage screen. Sent messages are checked in the cloud's history, while the collected list is
 * read from the singleton sticker manager that both the grids and the manage screen change.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.emoji.UserEmojiManager;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.im.activity.CollectedEmojiListActivity;
import com.welmero.im.session.extension.StickerAttachment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The input's emoji panel: an emoji into the text, a collected sticker sent, the collected stickers managed. */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    /**
     * The cloud records every sent message, so the test can read back what the chat sent.
     */
    private final NimCloud cloud = NimCloud.get();

    @After
    public void tearDown() {
        // currentPos is static and outlives the activity, so it is reset to keep the next test
        // from starting on this test's tab.
        MainActivity.currentPos = 0;
    }

    /**
     * Returns names in the order the sticker manager currently holds them, which is the order the
     * reorder and delete checks compare.
     */
    private static List<String> stickers() {
        List<String> names = new ArrayList<>();
        for (AppUserEmojiVo s : UserEmojiManager.getInstance().getAppUserEmojiList()) {
            names.add(s.getName());
        }
        return names;
    }

    private static void pick(GridView grid, int position) {
        // performItemClick needs a view, so the adapter builds a fresh one for the position; the
        // idle then runs what the click posted.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmojiAndACollectedStickerAreSentAndTheStickersManaged() {
        MainActivity main = loginAndOpen("13800138000", "聊天").get();
        // An incoming text gives the chat a recents row to open.
        cloud.sendText("acc10003", "acc10001", SessionTypeEnum.P2P, "发个表情看看");
        Server.waitFor(() -> recentRow(main, "王小明") != null);
        recentRow(main, "王小明").performClick();
        MessageActivity chat = start(MessageActivity.class, next(main));

        chat.findViewById(R.id.buttonEmoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView emoji = chat.findViewById(R.id.emoji_pager).findViewById(R.id.gridview);
        // Position 3 of the first emoji grid is expected to insert 😊 into the input.
        pick(emoji, 3);
        EditText input = chat.findViewById(R.id.editTextMessage);
        assertEquals("😊", input.getText().toString());
        chat.findViewById(R.id.buttonSendMessage).performClick();
        List<IMMessage> theirs = cloud.history("acc10003", "acc10001", SessionTypeEnum.P2P);
        assertEquals("😊", theirs.get(theirs.size() - 1).getContent());

        chat.findViewById(R.id.tab_sticker).performClick();
        GridView collected = chat.findViewById(R.id.sticker_grid);
        // The collected stickers load from the server, and three entries mean the seed list has
        // arrived.
        Server.waitFor(() -> collected.getAdapter().getCount() == 3);
        assertEquals(List.of("点赞", "加油", "开心"), stickers());
        pick(collected, 1);
        // The size of the history read after the emoji was sent serves as the index one past the
        // emoji message, which is where the sticker lands.
        IMMessage sticker = cloud.history("acc10003", "acc10001", SessionTypeEnum.P2P).get(theirs.size());
        assertEquals("加油", ((StickerAttachment) sticker.getAttachment()).getChartlet());

        chat.findViewById(R.id.sticker_manage).performClick();
        CollectedEmojiListActivity manage = start(CollectedEmojiListActivity.class, next(chat));
        GridView grid = manage.findViewById(R.id.emoji_grid);
        Server.waitFor(() -> grid.getAdapter().getCount() == 3);
        // Selecting the third sticker shows the footer with its actions.
        pick(grid, 2);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.rl_footer).getVisibility());
        // Moving the selected 开心 forward puts it first, so [点赞, 加油, 开心] becomes [开心, 点赞, 加油].
        manage.findViewById(R.id.tv_sort_forward).performClick();
        Server.waitFor(() -> stickers().equals(List.of("开心", "点赞", "加油")));
        // Position 2 now holds 加油, so deleting it leaves [开心, 点赞], and with nothing selected the
        // footer hides.
        pick(grid, 2);
        manage.findViewById(R.id.tv_delete).performClick();
        Server.waitFor(() -> stickers().equals(List.of("开心", "点赞")));
        assertEquals(View.GONE, manage.findViewById(R.id.rl_footer).getVisibility());
    }
}
