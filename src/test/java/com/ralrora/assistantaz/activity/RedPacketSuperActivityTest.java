/*
 * Drives RedPacketSuperActivity with a logged-in user whose type follows the user id, and opens it
 * only once the server has filled its hourly slot list. A claim goes through a slot or the super
 * button and then the red-packet dialog's video button. The static flags TTRdVideoObject.skip and
 * Variable.CSJADId are changed to make the video give no claim, and they are restored in finally
 * blocks. Outcomes are read from started intents, the slot statuses in the adapter and the latest
 * dialog. Status 2 marks a claimable slot, and after a claim the slot turns to 3.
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
import android.view.View;
import android.widget.TextView;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.RedPacketSuperData;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Hourly and super red packets claimed after the (stand-in) rewarded video; rules, invite and record. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketSuperActivityTest {
    @Before
    public void setUp() {
        Server.start();
        login("10001", "20001");
    }

    private static void login(String userid, String merchantid) {
        UserInfo u = new UserInfo();
        u.setUserid(userid);
        // User 10001 gets type 1, and any other id gets type 3.
        u.setUsertype(userid.equals("10001") ? "1" : "3");
        u.setMerchantid(merchantid);
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    private static RedPacketSuperActivity open() {
        RedPacketSuperActivity activity = Robolectric.buildActivity(RedPacketSuperActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketSuperActivity.class)).setup().get();
        // Waiting for the first slot list lets every test look up slots by position.
        Server.waitFor(() -> !activity.redPacketDetailAdapter.getData().isEmpty());
        return activity;
    }

    private static int claimable(RedPacketSuperActivity activity) {
        List<RedPacketSuperData.Slot> slots = activity.redPacketDetailAdapter.getData();
        for (int i = 0; i < slots.size(); i++) {
            // The first claimable slot is used, and a list without one fails the test.
            if (slots.get(i).getStatus() == 2) {
                return i;
            }
        }
        throw new AssertionError("no claimable slot");
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapSlot(RedPacketSuperActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the row bound at that position without idling afterwards. watchVideo then finds
        // the dialog the click showed.
        activity.redpacket_detail_recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps "看视频领红包" in the red-packet dialog: the video plays and closes at once, then the claim is sent. */
    private static void watchVideo() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_rp_look_video).performClick();
    }

    private static Intent nextStarted(RedPacketSuperActivity activity) {
        // A one-element array lets the lambda hand back the intent it found, since a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        Server.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void anHourlySlotIsClaimedAfterTheVideoAndThenOpensItsDetail() {
        RedPacketSuperActivity activity = open();
        // Children 0, 2 and 4 of the timer view are joined with colons. The resulting time must
        // have two digits per field and must not be all zero.
        String time = ((TextView) activity.red_packet_timerview.getChildAt(0)).getText() + ":"
                + ((TextView) activity.red_packet_timerview.getChildAt(2)).getText() + ":"
                + ((TextView) activity.red_packet_timerview.getChildAt(4)).getText();
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d") && !time.equals("00:00:00"));
        assertEquals(View.VISIBLE, activity.limitScroll_layout.getVisibility());
        assertTrue(((TextView) activity.limitScrollerView.getChildAt(0)).getText().toString().startsWith("恭喜"));

        int position = claimable(activity);
        // The slot is captured before the claim so its hour and amount can be compared with the
        // detail intent's extras.
        RedPacketSuperData.Slot slot = activity.redPacketDetailAdapter.getData().get(position);
        tapSlot(activity, position);
        watchVideo();
        Intent detail = nextStarted(activity);
        assertEquals(RedPacketCommomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(slot.getHour(), detail.getIntExtra("hour", -1));
        assertEquals(slot.getAmount(), detail.getStringExtra("mny"));

        RedPacketCommomDetailActivity who = Robolectric.buildActivity(RedPacketCommomDetailActivity.class, detail).setup().get();
        Server.waitFor(() -> !who.redPacketDetailAdapter.getData().isEmpty());
        assertEquals("小助手", who.redPacketDetailAdapter.getData().get(0).getUsername());

        // After the claim the slot's status turns to 3, and tapping it then starts the detail
        // screen at once, with no video.
        Server.waitFor(() -> activity.redPacketDetailAdapter.getData().get(position).getStatus() == 3);
        tapSlot(activity, position);
        assertEquals(slot.getHour(), shadowOf(activity).getNextStartedActivity().getIntExtra("hour", -1));
    }

    @Test
    public void theSuperPacketIsClaimedWhileTheCountLasts() {
        RedPacketSuperActivity activity = open();
        assertEquals(View.VISIBLE, activity.red_packet_num_layout.getVisibility());
        // The visible count layout shows one super packet left.
        assertEquals("1", activity.red_packet_num.getText().toString());

        click(activity.super_rp);
        watchVideo();
        // The amount dialog appears only after the server answers the claim, so its field is
        // waited for before its 5.00 is read.
        Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rp_getmny_money) != null);
        assertEquals("5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rp_getmny_money)).getText().toString());
        // Once the count is used up, the layout is hidden and a second tap no longer shows the
        // red-packet dialog.
        Server.waitFor(() -> activity.red_packet_num_layout.getVisibility() == View.GONE);

        click(activity.super_rp);
        assertFalse(activity.redPacketDialog.isShowing());
    }

    @Test
    public void aSkippedVideoOrOneThatFailsToLoadClaimsNothing() {
        login("10002", "20001");
        RedPacketSuperActivity activity = open();
        int position = claimable(activity);
        // A skipped video must not claim. The flag is static, so finally resets it for the other
        // tests.
        TTRdVideoObject.skip = true;
        try {
            tapSlot(activity, position);
            watchVideo();
        } finally {
            TTRdVideoObject.skip = false;
        }
        // Waiting a second on the clock gives any late reply time to start an activity before the
        // test asserts that none did.
        long end = System.currentTimeMillis() + 1000;
        Server.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(activity).getNextStartedActivity());

        String slotId = Variable.CSJADId;
        // With an empty ad slot id the video fails to load. The user sees the image toast and the
        // dialog closes, and the old id is put back afterwards.
        Variable.CSJADId = "";
        try {
            tapSlot(activity, position);
            watchVideo();
        } finally {
            Variable.CSJADId = slotId;
        }
        assertEquals("目前领取人数较多，请稍后再试", CollectionActivityTest.imageToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rulesInviteAndTheRecordOpenFromTheScreen() {
        RedPacketSuperActivity activity = open();
        // The invite line shows the first-purchase reward of 5.0, which is also passed to the
        // record screen as firstBuy.
        assertEquals("成功邀请好友注册并完成首购奖5.0元", activity.bottom_invite_title2.getText().toString());

        click(activity.rule_btn);
        // The rule dialog's text starts with the first numbered rule.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rp_rule_text)).getText().toString()
                .startsWith("1. 每天"));

        click(activity.findViewById(R.id.bottom_invite_btn));
        // The invite page starts asynchronously, so nextStarted waits for it. Its URL is the third
        // domain plus the invite path.
        Intent web = nextStarted(activity);
        assertEquals(AppConstant.THIRD_DOMAIN + "/h5/invite.html", web.getStringExtra(Variable.webUrl));

        click(activity.reward_jilu);
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(RedPacketRecordlActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("5.0", record.getStringExtra("firstBuy"));
    }
}
