/*
 * Robolectric tests for the goods detail screens CommodityActivity290 and CommodityActivityPJW,
 * run against the Server test backend with user 10001 (usertype 1) logged in by setUp. Each test
 * builds a screen from an intent and uses open to wait until the screen's goods field is filled.
 * It then reads views by id through text, or taps list rows and buttons through tap and click. The
 * home-list test checks that tapping a GoodsListActivity row produces an intent with the extras a
 * detail screen needs. The other tests cover collecting, the logged-out path, and off-shelf or
 * unknown goods.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommodityActivityTest {

    @Before
    public void setUp() {
        // Started before any activity is built, since every screen below waits on data it gets
        // from this backend during setup.
        Server.start();
        // Screens read this stored UserInfo and login flag to choose their logged-in behaviour;
        // the logged-out test overwrites both after this runs.
        UserInfo u = new UserInfo();
        u.setUserid("10001");
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    private static String text(CommodityBaseActivity activity, int id) {
        // The view is cast without a check, so the id must belong to a TextView or the call throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a detail screen with the intent and waits for the goods to show. */
    private static <T extends CommodityBaseActivity> T open(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume, but goods may still be
        // null when it returns, hence the wait on the next line.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Server.waitFor(() -> activity.goods != null);
        return activity;
    }

    private static Intent taobao(String id) {
        // Only the shopId extra is set, which is enough for these tests to load a goods by id on
        // CommodityActivity290.
        return new Intent(RuntimeEnvironment.getApplication(), CommodityActivity290.class).putExtra("shopId", id);
    }

    /** A ButterKnife click, then the idle that lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row position of a list and returns the intent it started. */
    private static Intent tap(android.app.Activity activity, RecyclerView recycler, int position) {
        // Idling first lets the RecyclerView lay out its rows; without a layout pass
        // findViewHolderForAdapterPosition returns null and the click throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity consumes the queued intent, so each tap returns only what was
        // started since the previous read, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTaobaoAndAPddGoodsOpenFromTheHomeListWithTheServersData() {
        // The home list opens with the LIST_ALL extra, and the wait for at least ten rows makes
        // sure positions 0 and 1 exist before they are tapped.
        GoodsListActivity home = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                        .putExtra("list", GoodsListActivity.LIST_ALL)).setup().get();
        RecyclerView list = home.findViewById(R.id.goods_list_recycler);
        Server.waitFor(() -> list.getAdapter().getItemCount() >= 10);

        // Row 0 must route to CommodityActivity290 with shopId, source and sourceId; the same
        // intent is then passed to open, so the detail screen is built just as the list would
        // start it.
        Intent intent = tap(home, list, 0);
        assertEquals(CommodityActivity290.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("shopId"));
        assertEquals("tm", intent.getStringExtra("source"));
        assertEquals("900001", intent.getStringExtra("sourceId"));
        CommodityActivity290 tm = open(CommodityActivity290.class, intent);
        assertEquals("坚果礼盒", text(tm, R.id.commodity_title));
        assertEquals("12.2", text(tm, R.id.commodity_money));
        assertEquals("¥17.2", text(tm, R.id.commodity_discount));
        assertEquals("157", text(tm, R.id.commodity_sales));
        assertEquals("5元优惠券", text(tm, R.id.commodity_discount_text));
        assertEquals("2026-12-01", text(tm, R.id.commodity_start_time));
        assertEquals("2026-12-31", text(tm, R.id.commodity_end_time));
        assertEquals("¥1.22", text(tm, R.id.commodity_estimate_two_sub));
        // The estimate sub-line shows because setUp left a user logged in; the logged-out test
        // expects GONE for the same view.
        assertEquals(View.VISIBLE, tm.commodity_estimate_two_sub.getVisibility());
        assertEquals("天猫旗舰店", text(tm, R.id.commodity_shop_name));
        assertEquals("4.8", text(tm, R.id.commodity_shop_one_text));
        assertEquals("4.7", text(tm, R.id.commodity_shop_three_text));
        // The shop recycler holds six related goods, and tapping the first starts a screen keyed
        // by the GoodsId extra rather than shopId.
        assertEquals(6, tm.commodityShopRecycler.getAdapter().getItemCount());
        assertEquals("1002", tap(tm, tm.commodityShopRecycler, 0).getStringExtra("GoodsId"));
        // The off-shelf overlay stays hidden for goods that are on sale.
        assertEquals(View.GONE, tm.commodityUndercarriage.getVisibility());
        // 引导蒙层第一次显示，点一下隐藏
        assertEquals(View.VISIBLE, tm.commodity_mask.getVisibility());
        // click also drains the looper, so the GONE check sees the mask's state after the tap has
        // been handled.
        click(tm.commodity_mask);
        assertEquals(View.GONE, tm.commodity_mask.getVisibility());

        // home is still alive, so its list can be tapped again; row 1 routes to
        // CommodityActivityPJW with GoodsId and type extras instead of shopId.
        intent = tap(home, list, 1);
        assertEquals(CommodityActivityPJW.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("GoodsId"));
        assertEquals("pdd", intent.getStringExtra("type"));
        CommodityActivityPJW pdd = open(CommodityActivityPJW.class, intent);
        assertEquals("牛肉干", text(pdd, R.id.commodity_title));
        assertEquals("拼多多好货", text(pdd, R.id.commodity_shop_name));
        // The mask stays hidden on this second screen, which fits it showing only the first time.
        assertEquals(View.GONE, pdd.commodity_mask.getVisibility());
    }

    @Test
    public void collectThenUncollectFollowsTheServer() {
        // Goods 1021 starts uncollected, and the test also ends with it uncollected, so later
        // tests see the same server state.
        CommodityActivity290 activity = open(CommodityActivity290.class, taobao("1021"));
        assertEquals("收藏", text(activity, R.id.commodity_collection_text));

        click(activity.commodityCollection);
        // The label changes only once the server replies, so the test polls the text instead of
        // asserting right after the click.
        Server.waitFor(() -> text(activity, R.id.commodity_collection_text).equals("已收藏"));
        // getCreatedFromResId on the image's drawable tells which mipmap was set, proving the icon
        // switches along with the label.
        assertEquals(R.mipmap.commodity_collect_yes,
                shadowOf(((ImageView) activity.findViewById(R.id.commodity_collection_image)).getDrawable()).getCreatedFromResId());
        // A fresh screen for the same id reads the collected state back, showing it was stored and
        // not just drawn locally.
        CommodityActivity290 again = open(CommodityActivity290.class, taobao("1021"));
        assertEquals("已收藏", text(again, R.id.commodity_collection_text));

        click(again.commodityCollection);
        Server.waitFor(() -> text(again, R.id.commodity_collection_text).equals("收藏"));
        // The toast is checked only after the wait because it comes with the server's reply.
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.commodity_collect_no,
                shadowOf(((ImageView) again.findViewById(R.id.commodity_collection_image)).getDrawable()).getCreatedFromResId());
        // Opening the screen once more shows that the uncollected state persisted.
        assertEquals("收藏", text(open(CommodityActivity290.class, taobao("1021")), R.id.commodity_collection_text));
    }

    @Test
    public void aLoggedOutCollectOpensLoginAndHidesTheEstimate() {
        // Both values are cleared to undo setUp, so the screen sees no user at all.
        DateStorage.setInformation(null);
        DateStorage.setLoginStatus(false);
        CommodityActivityPJW activity = open(CommodityActivityPJW.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityActivityPJW.class).putExtra("GoodsId", "1002").putExtra("type", "pdd"));
        // Without a user the estimate line is hidden, which is the reverse of the logged-in case.
        assertEquals(View.GONE, activity.commodity_estimate_two_sub.getVisibility());
        click(activity.commodityCollection);
        // A logged-out collect starts LoginActivity straight away, with no server round trip, so
        // no wait is needed.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOffShelfGoodsShowsTheOverlayAndAnUnknownOneTheServersMessage() {
        // Goods 1024 is served as off-shelf, so the overlay shows, the coupon layout is hidden and
        // the button keeps its normal label.
        CommodityActivity290 activity = open(CommodityActivity290.class, taobao("1024"));
        assertEquals(View.VISIBLE, activity.commodityUndercarriage.getVisibility());
        assertEquals("商品已下架", text(activity, R.id.commodity_undercarriage));
        assertEquals(View.GONE, activity.coupon_layout.getVisibility());
        assertEquals("立即购买", text(activity, R.id.commodity_btn_text));
        // Tapping the overlay finishes the screen.
        click(activity.commodityUndercarriage);
        assertTrue(activity.isFinishing());

        // Id 9999 never fills goods, so open would not return; the test builds the screen directly
        // and waits for the server's message toast instead.
        CommodityActivity290 unknown = Robolectric.buildActivity(CommodityActivity290.class, taobao("9999")).setup().get();
        Server.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
