/*
 * Checks the red-packet hub's entry and exits. The home tab's button starts RedPacketActivity, and
 * once its list holds four ads and the floating ad is visible, tapping them starts
 * GoodsListActivity with the ad's keyword. The top banner starts LoginActivity while logged out
 * and RedPacketSuperActivity after a user is stored. Utils.getJumpType with JUMP_RED_PACKET opens
 * the hub as well. setUp forces the logged-out state that the banner check starts from.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The red-packet hub: opened from the home tab; ads, the floating ad and the banner to the super screen. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {
    @Before
    public void setUp() {
        Server.start();
        DateStorage.setLoginStatus(false);
    }

    /** Clicks a view and returns "Activity extra" of what it started. */
    private static String next(RedPacketActivity hub, View view) {
        // Idling before the click lets posted bindings and listeners settle. Idling after it makes
        // sure the click's started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The short class name is relative to the package, hence the leading dot. A missing
        // keyword prints as null, while an empty one prints as nothing, which tells the banner's
        // targets apart from the floating ad.
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("keyword");
    }

    @Test
    public void theHomeButtonOpensTheHubWhoseAdsJumpAndWhoseBannerNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.fragment_one_redpacket_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), open.getComponent().getClassName());

        RedPacketActivity hub = Robolectric.buildActivity(RedPacketActivity.class, open).setup().get();
        // Both the ad list and the floating ad depend on server replies, so the wait needs both.
        Server.waitFor(() -> hub.redpacket_recycler.getAdapter().getItemCount() == 4
                && hub.sliding_adv_layout.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".activity.GoodsListActivity 纸巾",
                next(hub, hub.redpacket_recycler.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(".activity.GoodsListActivity ", next(hub, hub.sliding_adv_img));

        assertEquals(".activity.LoginActivity null", next(hub, hub.adapter_top_bannerimg));
        UserInfo u = new UserInfo();
        u.setUserid("10001");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        // The same banner now opens the super screen, which shows the login check happens on each
        // click.
        assertEquals(".activity.RedPacketSuperActivity null", next(hub, hub.adapter_top_bannerimg));

        // jump type 11 (tool grids, ads) opens the hub
        Utils.getJumpType(hub, Utils.JUMP_RED_PACKET, "", "0", "", "", "");
        assertEquals(RedPacketActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
