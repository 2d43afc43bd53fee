/*
 * Covers the hourly claim detail and the reward record against the local server, with user 10002
 * stored as logged in. The detail screen takes the hour and the amount as extras and shows the
 * amount. It lists a first page of ten claimers and adds more through onLoadMoreRequested. The
 * record screen takes the first-purchase reward as an extra and lists the rewards with their
 * total. Its withdraw button starts WithdrawalsActivity, or LoginActivity when logged out.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.RedPacketRecordData;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Who got an hour's packet (paged), and the reward record with its total and the way to cash out. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailAndRecordTest {
    @Before
    public void setUp() {
        Server.start();
        UserInfo u = new UserInfo();
        u.setUserid("10002");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    @Test
    public void theDetailOfAnHourListsItsClaimersPageByPage() {
        RedPacketCommomDetailActivity detail = Robolectric.buildActivity(RedPacketCommomDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketCommomDetailActivity.class)
                        .putExtra("hour", 0).putExtra("mny", "0.30")).setup().get();
        // The amount from the extra shows with a ¥ prefix straight away, before any server reply
        // is awaited.
        assertEquals("¥0.30", detail.hasgetmoney.getText().toString());
        Server.waitFor(() -> detail.redPacketDetailAdapter.getData().size() == 10);

        // Called directly, as the load-more listener would call it. More than ten rows then means
        // a second page arrived, and its last row is the one checked.
        detail.onLoadMoreRequested();
        Server.waitFor(() -> detail.redPacketDetailAdapter.getData().size() > 10);
        List<?> rows = detail.redPacketDetailAdapter.getData();
        assertEquals("王小明", ((com.ralrora.assistantaz.bean.RedPacketdetailHourData) rows.get(rows.size() - 1)).getUsername());
    }

    @Test
    public void theRecordShowsTheTotalAndTheRewardsAndLeadsToTheCashOut() {
        RedPacketRecordlActivity record = Robolectric.buildActivity(RedPacketRecordlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedPacketRecordlActivity.class).putExtra("firstBuy", "5.0")).setup().get();
        Server.waitFor(() -> record.redPacketRecordAdapter.getData().size() == 2);
        // Checked only after the two rows have arrived, since the total is shown after the server
        // reply.
        assertEquals("¥20.00", record.redpacket_total.getText().toString());
        RedPacketRecordData newest = record.redPacketRecordAdapter.getData().get(0);
        assertEquals("超级红包", newest.getType_name());
        assertEquals(5f, newest.getAmount(), 0.001);

        shadowOf(Looper.getMainLooper()).idle();
        record.withdraw_btn.performClick();
        Intent cashOut = shadowOf(record).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), cashOut.getComponent().getClassName());
        // The withdrawal screen gets the string 2 under the key widthdrawpos, spelled as the code
        // spells it.
        assertEquals("2", cashOut.getStringExtra("widthdrawpos"));

        // Logging out afterwards makes the same button start the login screen, so login is checked
        // on every click.
        DateStorage.setLoginStatus(false);
        record.withdraw_btn.performClick();
        assertTrue(shadowOf(record).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
