/*
 * Robolectric tests for buying and sharing from CommodityActivity290 and CommodityActivityPJW
 * against the Server backend. open builds a screen for a goods id and waits until its goods are
 * loaded. click taps a button and waits until either an activity has started or a tip dialog is
 * showing, returning the intent or null. Tests then press buttons inside the latest dialog, read
 * the next started activity, and check the DateStorage flags IsKey and HasBj that decide whether
 * tips come back.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Buying and sharing from the goods detail screens (GoodsBuyHelper). */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuyTest {
    /**
     * This is the expected start of every buy link; the goods id is appended to it in the
     * assertions.
     */
    private static final String BUY_PAGE = AppConstant.THIRD_DOMAIN + "/h5/buy?id=";

    @Before
    public void setUp() {
        Server.start();
        login("10001");
    }

    private static void login(String userid) {
        UserInfo u = new UserInfo();
        u.setUserid(userid);
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    /**
     * The boolean picks both the screen and its id extra: shopId for CommodityActivity290, GoodsId
     * for CommodityActivityPJW.
     */
    private static CommodityBaseActivity open(String id, boolean taobao) {
        Intent intent = taobao
                ? new Intent(RuntimeEnvironment.getApplication(), CommodityActivity290.class).putExtra("shopId", id)
                : new Intent(RuntimeEnvironment.getApplication(), CommodityActivityPJW.class).putExtra("GoodsId", id);
        Class<? extends CommodityBaseActivity> type = taobao ? CommodityActivity290.class : CommodityActivityPJW.class;
        CommodityBaseActivity activity = Robolectric.buildActivity(type, intent).setup().get();
        Server.waitFor(() -> activity.goods != null);
        return activity;
    }

    /** Clicks a button of the screen and returns the next activity it starts, waiting for the server. */
    private static Intent click(CommodityBaseActivity activity, int id) {
        // Idling first finishes earlier posted work, such as layout or a previous click, before
        // this tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, because
        // getNextStartedActivity removes it from the queue. The wait stops at whichever comes
        // first, so a null return means a dialog is waiting for a choice.
        Server.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null || tipShowing());
        return next[0];
    }

    /** A buy tip or the authorisation failure is showing (not just the loading dialog). */
    private static boolean tipShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A loading dialog can be the latest one while the request runs, so the match needs a tip
        // or failure view inside the dialog.
        return dialog != null && dialog.isShowing()
                && (dialog.findViewById(R.id.buy_tips_btn0) != null || dialog.findViewById(R.id.tlogin_failed_txt) != null);
    }

    @Test
    public void buyingLoggedOutAsksForLoginAndLoggedInGoesThroughTheTipToTheServersLink() {
        // When logged out, the buy button starts LoginActivity.
        DateStorage.setLoginStatus(false);
        assertEquals(LoginActivity.class.getName(), click(open("1001", true), R.id.commodity_btn).getComponent().getClassName());

        login("10001");
        // An empty IsKey makes the buy tip appear on a fresh screen.
        DateStorage.setIsKey("");
        CommodityBaseActivity activity = open("1001", true);
        assertEquals(null, click(activity, R.id.commodity_btn));
        // buy_tips_btn1 goes on to the web page without storing the key, so the next freshly
        // opened screen still shows the tip.
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_tips_btn1).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AliAuthWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1001", web.getStringExtra(Variable.webUrl));
        // reset clears the closed tip, so tipShowing cannot match it during the next click.
        ShadowDialog.reset();
        // the tip closed once on this screen stays away on it
        assertEquals(BUY_PAGE + "1001", click(activity, R.id.commodity_btn).getStringExtra(Variable.webUrl));
        activity = open("1001", true);
        assertEquals(null, click(activity, R.id.commodity_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_tips_btn0).performClick();
        assertEquals(BUY_PAGE + "1001", shadowOf(activity).getNextStartedActivity().getStringExtra(Variable.webUrl));
        // After buy_tips_btn0 the key is stored, so the freshly opened screen below goes straight
        // to the link.
        assertEquals("hb-2026-12", DateStorage.getIsKey());
        ShadowDialog.reset();
        assertEquals(BUY_PAGE + "1001", click(open("1001", true), R.id.commodity_btn).getStringExtra(Variable.webUrl));

        // CommodityActivityPJW also leads to AliAuthWebViewActivity, with its own id appended to
        // the buy link.
        Intent pdd = click(open("1002", false), R.id.commodity_btn);
        assertEquals(AliAuthWebViewActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1002", pdd.getStringExtra(Variable.webUrl));
    }

    @Test
    public void goodsWithoutCouponAskToCompareUntilToldNotToAndTheRuleOpens() {
        // An empty HasBj makes the compare tip appear for goods 1004, which has no coupon.
        DateStorage.setHasBj("");
        CommodityBaseActivity activity = open("1004", true);
        assertEquals(null, click(activity, R.id.commodity_btn));
        // buy_tips_btn2 opens the rule page and stores nothing, so the same screen asks again on
        // the next tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_tips_btn2).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Variable.webUrl).endsWith("/h5/rule.html"));
        ShadowDialog.reset();
        assertEquals(null, click(activity, R.id.commodity_btn));
        // buy_tips_btn0 stores the flag so the tip is not asked again, then continues to the buy
        // link.
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_tips_btn0).performClick();
        assertEquals("bj", DateStorage.getHasBj());
        assertEquals(BUY_PAGE + "1004", shadowOf(activity).getNextStartedActivity().getStringExtra(Variable.webUrl));
    }

    @Test
    public void aUserWithoutTaobaoAuthorisationSeesTheFailureDialog() {
        // With user 10002 the server refuses authorisation, so click returns null because the
        // failure dialog ended the wait.
        login("10002");
        assertEquals(null, click(open("1001", true), R.id.commodity_btn));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tlogin_failed_txt);
        assertEquals("淘宝授权失败，请重新授权", text.getText().toString());
    }

    @Test
    public void sharingOpensTheSharePageOfThePlatformWithTheServersLink() {
        // Sharing from CommodityActivity290 starts ShareActivity330 with a countersign extra; the
        // other screen starts SharePJWActivity330 with a shortLink equal to its buy link.
        Intent taobao = click(open("1001", true), R.id.commodity_share);
        assertEquals(ShareActivity330.class.getName(), taobao.getComponent().getClassName());
        assertTrue(taobao.getStringExtra("countersign").startsWith("￥"));
        assertEquals("tm", taobao.getStringExtra("isCheck"));
        Intent pdd = click(open("1002", false), R.id.commodity_share);
        assertEquals(SharePJWActivity330.class.getName(), pdd.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1002", pdd.getStringExtra("shortLink"));
    }
}
