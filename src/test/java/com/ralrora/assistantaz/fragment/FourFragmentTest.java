/*
 * Drives MainActivity's orders tab under Robolectric against the test server and checks the
 * ranking lists it shows. Helpers walk from MainActivity down through FourFragment's child
 * fragments to the OrderBangdan_Time page in view and its per-date child, then read the rows from
 * that child's RecyclerView adapter. Clicks idle the main looper on both sides so that posted
 * fragment and network work can run. setUp puts the static positions and the stored login back to
 * known values, because statics outlive a test in the same process. The tests cover switching
 * date, self or team and platform, paging and badges, buy and share routing, reloading after login
 * and the ranking jump type.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.CollectionActivityTest;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.activity.OrderActivityTest;
import com.ralrora.assistantaz.activity.ShareActivity330;
import com.ralrora.assistantaz.activity.SharePJWActivity330;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The orders tab of MainActivity: the order ranking (FourFragment, OrderBangdan_Time, OrderBangdanChildFragment). */
@RunWith(RobolectricTestRunner.class)
public class FourFragmentTest {
    /**
     * Tests append a goods id, so "1001" gives THIRD_DOMAIN + "/h5/buy?id=1001".
     */
    private static final String BUY_PAGE = AppConstant.THIRD_DOMAIN + "/h5/buy?id=";
    /**
     * Kept in a field so the login test can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        Server.start();
        // Every test starts logged in as user 10001. afterLoginThePageInViewReloads logs out again
        // before it opens the tab.
        login(true);
        // These statics would otherwise carry a platform or tab picked in one test into the next,
        // so each one goes back to position 0.
        OrderActivity.platForm = 0;
        FourFragment.currPos = 0;
        MainActivity.currentPos = 0;
    }

    /**
     * Keeps the two stored values in step: logging in stores user 10001 of type 1 with status
     * true, and logging out stores null with status false.
     */
    private static void login(boolean in) {
        UserInfo u = new UserInfo();
        u.setUserid("10001");
        u.setUsertype("1");
        DateStorage.setInformation(in ? u : null);
        DateStorage.setLoginStatus(in);
    }

    /** Starts the app and taps the orders tab. */
    private void openOrdersTab() {
        // setup() takes the activity through create, start and resume. Child 1 of main_tabs is the
        // orders tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
    }

    private static void click(View view) {
        // The first idle runs pending layout and fragment transactions so the view is attached.
        // The second idle runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first FourFragment the activity holds, or null when the orders tab has not been
     * added yet.
     */
    private FourFragment four() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FourFragment) {
                return (FourFragment) f;
            }
        }
        return null;
    }

    /** The self (0) or team (1) page in view. */
    private View timePage() {
        for (Fragment f : four().getChildFragmentManager().getFragments()) {
            // A hidden self or team page stays in the child manager, so both the hidden check and
            // the view check are needed to pick the page on screen.
            if (f instanceof OrderBangdan_Time && !f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The list of the self/team page in view for date tab 0 today, 1 yesterday, 2 seven days (null until built). */
    private RecyclerView list(int date) {
        for (Fragment t : four().getChildFragmentManager().getFragments()) {
            if (t instanceof OrderBangdan_Time && !t.isHidden()) {
                for (Fragment c : t.getChildFragmentManager().getFragments()) {
                    // Date children are told apart by their "currPos" argument. A child with no
                    // view yet is skipped, so the method returns null until that date tab is
                    // built.
                    if (c.getArguments().getInt("currPos") == date && c.getView() != null) {
                        return c.getView().findViewById(R.id.fragment_four_one_list);
                    }
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<String> ids(int date) {
        List<String> ids = new ArrayList<>();
        // An unbuilt list yields an empty id list rather than an exception, which lets waitForIds
        // keep polling until rows arrive.
        RecyclerView list = list(date);
        if (list != null) {
            // The ids come from the adapter's data, not from laid-out views, so rows scrolled off
            // screen still count.
            for (CommodityDetails290 row : ((BaseQuickAdapter<CommodityDetails290, ?>) list.getAdapter()).getData()) {
                ids.add(row.getId());
            }
        }
        return ids;
    }

    private void waitForIds(int date, String... ids) {
        // List.equals checks order as well as content, so waiting for "1001", "1005" does not
        // match "1005", "1001".
        Server.waitFor(() -> ids(date).equals(List.of(ids)));
    }

    private View row(int date, int pos) {
        RecyclerView list = list(date);
        // Scrolling and then idling lays the row out. Without that,
        // findViewHolderForAdapterPosition returns null for an off-screen position.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private String text(int date, int pos, int id) {
        return ((TextView) row(date, pos).findViewById(id)).getText().toString();
    }

    private void platform(int index) {
        // The child index picks the platform, and index 0 is the one setUp restores. For example,
        // platform(3) taps the fourth child.
        click(((ViewGroup) four().getView().findViewById(R.id.order_platform_layout)).getChildAt(index));
    }

    private Intent buyOrShare(int pos, int id) {
        // Always uses the date-0 list of whichever page is in view.
        click(row(0, pos).findViewById(id));
        // A one-element array lets the lambda hand the intent out, because locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is stored in the
        // same call that tests it.
        Server.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theRankingShowsEachDateSelfOrTeamAndPlatformWithBadgesAndPaging() {
        openOrdersTab();
        // Today's self list on platform 0 holds 1001 then 1005. Row 0 shows its pushed count,
        // coupon amount, price and original price.
        waitForIds(0, "1001", "1005");
        assertEquals("已推3件", text(0, 0, R.id.adapter_four_fragment_number_two));
        assertEquals("5元", text(0, 0, R.id.adapter_four_fragment_money));
        // The price text and the original-price text are joined with a space so that one assertion
        // covers both views.
        assertEquals("12.2 原价¥17.2", text(0, 0, R.id.adapter_four_fragment_moneys) + " " + text(0, 0, R.id.adapter_collection_original_price));

        click(timePage().findViewById(R.id.yestoday_btn));
        waitForIds(1, "1004");
        click(timePage().findViewById(R.id.sevendays_btn));
        // The first page of the seven-day tab holds 10 rows, beginning with 1001, 1004 and 1005.
        Server.waitFor(() -> ids(2).size() == 10);
        assertEquals(List.of("1001", "1004", "1005"), ids(2).subList(0, 3));
        // Laying out row 9, the last row of the first page, is what leads to the next page
        // loading, after which the list holds 12 rows.
        row(2, 9);
        Server.waitFor(() -> ids(2).size() == 12);
        // Row 9, tenth place, shows a visible badge drawn from four_fragment_ten. Row 10, eleventh
        // place, keeps its badge invisible, so badges stop after ten.
        ImageView badge9 = row(2, 9).findViewById(R.id.adapter_four_fragment_ranking);
        assertEquals(View.VISIBLE, badge9.getVisibility());
        assertEquals(R.mipmap.four_fragment_ten, shadowOf(badge9.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row(2, 10).findViewById(R.id.adapter_four_fragment_ranking).getVisibility());

        // The team page keeps its own date lists, so its today list differs from the self list.
        click(four().getView().findViewById(R.id.four_team_btn));
        waitForIds(0, "1009", "1013");

        // 拼多多：券额来自 couponInfo；唯品会：折扣
        platform(1);
        // Platform 1 on the team page shows only 1014.
        waitForIds(0, "1014");
        // Going back to self keeps platform 1. Row 1 then shows a coupon amount of 20元.
        click(four().getView().findViewById(R.id.four_self_btn));
        waitForIds(0, "1002", "1011");
        assertEquals("20元", text(0, 1, R.id.adapter_four_fragment_money));
        // Platform 3 rows show a discount text and hide the coupon layout.
        platform(3);
        waitForIds(0, "1006");
        assertEquals("8.2折", text(0, 0, R.id.adapter_new_one_text_discount_wph));
        assertEquals(View.GONE, row(0, 0).findViewById(R.id.adapter_new_one_fragment_discount_layout).getVisibility());
    }

    @Test
    public void buyOrShareFromARowNeedsTheNetworkAndALoginThenRunsTheGoodsFlow() {
        openOrdersTab();
        waitForIds(0, "1001", "1005");
        // The Robolectric connectivity shadow lets the test remove the active network. The
        // original info is saved so it can be put back.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network, the buy click only shows the disconnection toast.
        click(row(0, 0).findViewById(R.id.buy_tv));
        assertEquals("当前网络已断开，请连接网络", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        // When the stored status is logged out, buying starts LoginActivity instead of the goods
        // flow.
        DateStorage.setLoginStatus(false);
        assertEquals(LoginActivity.class.getName(), buyOrShare(0, R.id.buy_tv).getComponent().getClassName());
        DateStorage.setLoginStatus(true);
        // With login restored and a key stored through setIsKey, buying row 0 opens
        // AliAuthWebViewActivity on the buy page for 1001.
        DateStorage.setIsKey("hb-2026-12");
        Intent buy = buyOrShare(0, R.id.buy_tv);
        assertEquals(AliAuthWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1001", buy.getStringExtra(Variable.webUrl));
        // Sharing row 1 opens ShareActivity330 with a countersign that starts with ￥.
        Intent share = buyOrShare(1, R.id.share_tv);
        assertEquals(ShareActivity330.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("countersign").startsWith("￥"));

        // On platform 1, share opens SharePJWActivity330 and passes the buy page as shortLink.
        platform(1);
        waitForIds(0, "1002", "1011");
        Intent pdd = buyOrShare(0, R.id.share_tv);
        assertEquals(SharePJWActivity330.class.getName(), pdd.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1002", pdd.getStringExtra("shortLink"));
    }

    @Test
    public void afterLoginThePageInViewReloads() {
        // The test starts logged out, so the yesterday list shows no rows.
        login(false);
        openOrdersTab();
        click(timePage().findViewById(R.id.yestoday_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), ids(1));

        // log in from the mine tab, then come back to the orders tab
        click(((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(4));
        // Main is paused while LoginActivity runs and resumed afterwards. The test expects that
        // resume, followed by returning to the orders tab, to reload the page in view.
        controller.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phoneEt)).setText("13800138000");
        ((TextView) login.findViewById(R.id.passwordEt)).setText("abc123");
        // The agreement box is ticked before login_btn is tapped.
        click(login.findViewById(R.id.agreementCtv));
        click(login.findViewById(R.id.login_btn));
        // LoginActivity finishing is taken as the sign that the login went through.
        Server.waitFor(login::isFinishing);
        controller.resume();
        click(((RadioGroup) main.findViewById(R.id.main_tabs)).getChildAt(1));
        // The yesterday tab picked before login is still in view and now shows 1004.
        waitForIds(1, "1004");
    }

    @Test
    public void theRankingJumpTypeOpensTheOrdersTab() {
        // No tab is tapped here, so only the jump can move the launcher to the orders tab.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Called on MainActivity itself, the jump switches tabs in place: currentPos becomes 1 and
        // FourFragment is visible.
        Utils.getJumpType(main, Utils.JUMP_ORDER_RANKING, "", "0", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.currentPos);
        assertTrue(four().isVisible());

        // Reset so that the next check proves the jump from another activity sets currentPos
        // again.
        MainActivity.currentPos = 0;
        OrderActivity other = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // From another activity, the jump starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
        // sets currentPos to 1.
        Utils.getJumpType(other, Utils.JUMP_ORDER_RANKING, "", "0", "", "", "");
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(1, MainActivity.currentPos);
    }

    @Test
    public void buyingARowWithoutPlatformTypeOpensNothing() {
        // The value returned here is handed back in finally, so goods 1001 is restored for later
        // tests even when an assertion fails.
        Object type = CollectionActivityTest.platform("1001", "");
        try {
            openOrdersTab();
            waitForIds(0, "1001", "1005");
            click(row(0, 0).findViewById(R.id.buy_tv));
            // With an empty platform type, tapping buy starts no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            CollectionActivityTest.platform("1001", (String) type);
        }
    }
}
