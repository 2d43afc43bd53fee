/*
 * Exercises the team 20001 from a chat opened by openTeamChat. The owner mutes one member, which
 * is checked against NimCloud. A second per-member switch is set and then cleared, and the muted
 * list is checked. The owner then sends an @所有人 message. Team-wide mute must save, and a save made
 * after the owner is removed must fail and leave the old setting. A muted member's sends must be
 * refused, and a non-owner's @ selector must offer no 所有人 entry. The ait helper captures the
 * selector's request so the test can deliver its result back to the chat by hand.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.option;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static com.ralrora.assistantaz.im.ImSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;
import com.netease.nim.uikit.business.team.activity.TeamMuteMemberListActivity;
import com.netease.nim.uikit.business.team.activity.TeamMuteSettingActivity;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A team's screen from the chat: muting a member, the muted list; "@" in a team and @所有人. */
@RunWith(RobolectricTestRunner.class)
public class TeamExtrasTest {
    /**
     * One NimCloud handle is shared by all helpers and tests in this class.
     */
    private final NimCloud cloud = NimCloud.get();

    @After
    public void tearDown() {
        MainActivity.currentPos = 0;
    }

    /**
     * A message from acc10003 into team 20001 is what gives the team a recent row. The team chat
     * is opened from that row.
     */
    private MessageActivity openTeamChat(String phone) {
        MainActivity main = loginAndOpen(phone, "聊天").get();
        cloud.sendText("acc10003", "20001", SessionTypeEnum.Team, "今晚团购");
        Server.waitFor(() -> recentRow(main, "购物交流群") != null);
        recentRow(main, "购物交流群").performClick();
        return start(MessageActivity.class, next(main));
    }

    /** Types "@" and opens the selector it starts. */
    private static AitContactSelectorActivity ait(MessageActivity chat, ShadowActivity.IntentForResult[] request) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("@");
        // Typing "@" is expected to start the selector for a result. The request is stored in the
        // caller's array so the caller can later hand the selector's result back under the same
        // intent.
        request[0] = shadowOf(chat).getNextStartedActivityForResult();
        AitContactSelectorActivity selector = start(AitContactSelectorActivity.class, request[0].intent);
        RecyclerView members = selector.findViewById(R.id.member_list);
        // The selector's list loads asynchronously, so at least two entries must be present before
        // it is returned.
        Server.waitFor(() -> members.getAdapter().getItemCount() >= 2);
        return selector;
    }

    @Test
    public void theOwnerMutesAMemberAndAtsEveryone() {
        MessageActivity chat = openTeamChat("13800138000");
        option(chat, "群资料");
        AdvancedTeamInfoActivity info = start(AdvancedTeamInfoActivity.class, next(chat));
        GridView grid = info.findViewById(R.id.team_member_grid);
        // The member grid is expected to hold 3 cells. Position 1 is the member acc10002, whose
        // name is checked next.
        Server.waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.getAdapter().getView(1, null, grid).performClick();
        AdvancedTeamMemberInfoActivity member = start(AdvancedTeamMemberInfoActivity.class, next(info));
        assertEquals("新用户", text(member.getWindow().getDecorView(), R.id.team_member_name));
        CheckedTextView mute = member.findViewById(R.id.team_member_mute_ctv);
        mute.performClick();
        Server.waitFor(mute::isChecked);
        // Besides the checked switch, the mute must be recorded for acc10002 in team 20001.
        assertTrue(cloud.member("20001", "acc10002").isMute());
        // Clearing old toasts keeps the wait for 设置成功 from matching a toast shown before this
        // click.
        ShadowToast.reset();
        member.findViewById(R.id.team_member_ban_grab_ctv).performClick();
        Server.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh member screen built from the same intent reads the setting back, so a checked
        // switch there shows that the change was saved. It is then turned off again.
        CheckedTextView banAgain = start(AdvancedTeamMemberInfoActivity.class, member.getIntent()).findViewById(R.id.team_member_ban_grab_ctv);
        Server.waitFor(banAgain::isChecked);
        banAgain.performClick();
        Server.waitFor(() -> !banAgain.isChecked());
        info.findViewById(R.id.team_mute_list_layout).performClick();
        TeamMuteMemberListActivity muted = start(TeamMuteMemberListActivity.class, next(info));
        // The title count of 1 covers only acc10002, the one member muted above.
        assertEquals("禁言成员(1)", text(muted.getWindow().getDecorView(), R.id.title_name_tv));

        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AitContactSelectorActivity selector = ait(chat, request);
        RecyclerView members = selector.findViewById(R.id.member_list);
        // Idling lays out the selector's rows so getChildAt(0) is the first entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("所有人", text(members.getChildAt(0), R.id.tv_label));
        members.getChildAt(0).performClick();
        // The selector's result code and intent are handed to the chat by hand, under the intent
        // that the chat's request used.
        shadowOf(chat).receiveResult(request[0].intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        EditText input = chat.findViewById(R.id.editTextMessage);
        // Choosing 所有人 inserts "@所有人" followed by a space, so the text appended next reads as a
        // separate word.
        assertEquals("@所有人 ", input.getText().toString());
        input.append("八点开会");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // The sent message is read from the history as acc10003 sees it, so it shows what another
        // member received.
        List<IMMessage> theirs = cloud.history("acc10003", "20001", SessionTypeEnum.Team);
        IMMessage sent = theirs.get(theirs.size() - 1);
        assertEquals("@所有人 八点开会", sent.getContent());
        MemberPushOption push = sent.getMemberPushOption();
        // An @所有人 message must be sent with force push on and no per-member force-push list.
        assertTrue(push.isForcePush());
        assertNull(push.getForcePushList());
    }

    @Test
    public void theOwnersMuteAllIsSavedAndAFailedSaveSaysSo() {
        MessageActivity chat = openTeamChat("13800138000");
        option(chat, "群资料");
        AdvancedTeamInfoActivity info = start(AdvancedTeamInfoActivity.class, next(chat));
        info.findViewById(R.id.team_mute_layout).performClick();
        // The mute setting screen is started for a result, so its intent is taken from the
        // started-for-result queue.
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        TeamMuteSettingActivity setting = start(TeamMuteSettingActivity.class, open.intent);
        setting.findViewById(R.id.open_layout).performClick();
        setting.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        Server.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.team("20001").isAllMute());

        TeamMuteSettingActivity again = start(TeamMuteSettingActivity.class, open.intent);
        again.findViewById(R.id.close_layout).performClick();
        // acc10001, the logged-in owner, is kicked before the second save. That save must fail
        // with 403, and the team must keep all-mute on.
        cloud.kick("acc10001");
        again.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        Server.waitFor(() -> "操作失败：403".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.team("20001").isAllMute());
    }

    @Test
    public void aMutedMemberCannotSendAndOnlyTheOwnerMayAtEveryone() {
        MessageActivity chat = openTeamChat("13800138001");
        // The owner acc10001 mutes acc10002, the account this test logs in as, directly in
        // NimCloud. The call returns status 200.
        assertEquals(200, cloud.mute("20001", "acc10002", true, "acc10001"));
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("我也要说");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        Server.waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // The muted member's send is refused both from the chat screen and when made straight
        // through NimCloud. acc10003's history still holds only the message from openTeamChat.
        cloud.sendText("acc10002", "20001", SessionTypeEnum.Team, "换台手机说");
        assertEquals(1, cloud.history("acc10003", "20001", SessionTypeEnum.Team).size());

        AitContactSelectorActivity selector = ait(chat, new ShadowActivity.IntentForResult[1]);
        RecyclerView members = selector.findViewById(R.id.member_list);
        shadowOf(Looper.getMainLooper()).idle();
        // A non-owner's selector lists 2 entries, and its first row has no tv_label view, so it
        // offers no 所有人 entry.
        assertEquals(2, members.getAdapter().getItemCount());
        assertFalse(members.getChildAt(0).findViewById(R.id.tv_label) != null);
    }
}
