/*
 * Drives the recommend tab of MainActivity. TwoFragment's content pager holds
 * TwoFragment_RecommendAll373 on page 0, a banner plus a category pager of
 * TwoFragment_Recommend373 lists. It holds TwoFragment_MarketContent on page 1, a pager of
 * TwoFragment_Marketing material lists. open builds a launcher, taps the tab labelled 推荐 and waits
 * for the category pager. tearDown destroys that launcher and resets the static positions so they
 * do not carry into the next test. Helpers read rows from adapters, lay out a row before clicking
 * it, and wait for the next started activity, toast or dialog. Tests log in as 10001; switching to
 * 10002 makes the server refuse posting or buying for lack of authorisation.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.AliAuthWebViewActivity;
import com.ralrora.assistantaz.activity.CollectionActivityTest;
import com.ralrora.assistantaz.activity.ImageActivity;
import com.ralrora.assistantaz.activity.LoginActivity;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.activity.MengQuanSearchActivity;
import com.ralrora.assistantaz.activity.ShareActivity330;
import com.ralrora.assistantaz.activity.VideoActivity;
import com.ralrora.assistantaz.bean.Marketing;
import com.ralrora.assistantaz.bean.Recommend373;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recommend tab (tab 3 of MainActivity): recommendations, marketing materials, one-key posting, search. */
@RunWith(RobolectricTestRunner.class)
public class TwoFragmentTest {
    private static final String BUY_PAGE = AppConstant.THIRD_DOMAIN + "/h5/buy?id=";
    /**
     * Kept in a field so tearDown can take the launcher through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TwoFragment two;
    private TwoFragment_RecommendAll373 all;

    @Before
    public void setUp() throws Exception {
        Server.start();
        login("10001");
        open();
    }

    /** A new launcher on its 推荐 tab, once the recommend screen has its categories. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        // The tab is found by its label rather than its index, and every tab whose text matches is
        // clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals("推荐")) {
                tabs.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws when no TwoFragment was added, which fails the test at setup.
        two = (TwoFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TwoFragment).findFirst().get();
        // Page 0 of the content pager is the all-recommend screen that holds the banner and the
        // category pager.
        all = (TwoFragment_RecommendAll373) item(two.fragmentTwoContent.getAdapter(), 0);
        Server.waitFor(() -> all.recommend_content.getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Destroying the launcher keeps it from outliving the test. The statics are then reset
        // because they are not tied to the activity.
        controller.pause().stop().destroy();
        MainActivity.currentPos = 0;
        TwoFragment_RecommendAll373.currentPos = 0;
    }

    private static void login(String userid) {
        UserInfo u = new UserInfo();
        u.setUserid(userid);
        u.setUsertype("1");
        // Replaces the stored user, so switching to 10002 in the middle of a test changes what the
        // server answers.
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
    }

    private static Fragment item(Object adapter, int i) {
        return ((FragmentPagerAdapter) adapter).getItem(i);
    }

    private TwoFragment_Recommend373 recommend(int i) {
        return (TwoFragment_Recommend373) item(all.recommend_content.getAdapter(), i);
    }

    private static List<String> names(TwoFragment_Recommend373 page) {
        List<String> names = new ArrayList<>();
        // A page whose list is not built yet gives an empty name list rather than an exception.
        if (page.fragmentTwoRecycler != null && page.fragmentTwoRecycler.getAdapter() != null) {
            for (Object row : ((BaseQuickAdapter<?, ?>) page.fragmentTwoRecycler.getAdapter()).getData()) {
                // Each row is a Recommend373.RecommendList, and the name comes from its goods.
                names.add(((Recommend373.RecommendList) row).getCommodityDetails290().getName());
            }
        }
        return names;
    }

    private static List<String> contents(TwoFragment_Marketing page) {
        List<String> contents = new ArrayList<>();
        if (page.fragmentTwoRecycler != null && page.fragmentTwoRecycler.getAdapter() != null) {
            for (Object row : ((BaseQuickAdapter<?, ?>) page.fragmentTwoRecycler.getAdapter()).getData()) {
                contents.add(((Marketing.MarketingList) row).getContent());
            }
        }
        return contents;
    }

    /** A view of a row of the list, once laid out. */
    private static View row(RecyclerView list, int row, int id) {
        // Scrolling and idling lay the row out so that its view holder exists.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is stored in the same call
        // that tests it.
        Server.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The toast text is read from the toast's own view through toast_text.
     */
    private static String toast() {
        Server.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static Dialog oneKeyDialog() {
        // The dialog must be showing and contain one_key_share_go, so that some other dialog is
        // not taken for the authorisation dialog.
        Server.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.one_key_share_go) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannerCategoriesAndPagedRecommendationsShowAndAPullReloadsThem() {
        Server.waitFor(() -> all.header_fragment_one_new_banner_layout.getVisibility() == View.VISIBLE);
        // totalsize reads "2", and the category pager holds 3 pages.
        assertEquals("2", all.totalsize.getText().toString());
        assertEquals(3, all.recommend_content.getAdapter().getCount());
        TwoFragment_Recommend373 hot = recommend(0);
        // The first page of the hot category holds 3 rows. Loading more brings it to 5, with 螺蛳粉
        // fifth.
        Server.waitFor(() -> names(hot).size() == 3);
        assertEquals(Arrays.asList("坚果礼盒", "牛肉干", "挂耳咖啡"), names(hot));
        hot.onLoadMoreRequested();
        Server.waitFor(() -> names(hot).size() == 5);
        assertEquals("螺蛳粉", names(hot).get(4));

        // Selecting page 1 loads that category's own list.
        all.recommend_content.setCurrentItem(1);
        TwoFragment_Recommend373 home = recommend(1);
        Server.waitFor(() -> names(home).size() == 3);
        assertEquals(Arrays.asList("抽纸纸巾", "保温杯", "拖把"), names(home));

        // Hiding the banner and clearing the list let the wait below prove that the refresh
        // reloaded both.
        all.header_fragment_one_new_banner_layout.setVisibility(View.GONE);
        ((BaseQuickAdapter<?, ?>) home.fragmentTwoRecycler.getAdapter()).setNewData(null);
        // With null child and header views, the refresh is still allowed.
        assertTrue(all.checkCanDoRefresh(all.loadMorePtrFrame, null, null));
        all.onRefreshBegin(all.loadMorePtrFrame);
        Server.waitFor(() -> names(home).size() == 3 && all.header_fragment_one_new_banner_layout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyingLoggedOutAsksForLoginAndLoggedInBuysAndSharesThroughTheGoodsFlow() {
        TwoFragment_Recommend373 hot = recommend(0);
        Server.waitFor(() -> names(hot).size() == 3);
        // When logged out, buying starts LoginActivity.
        DateStorage.setLoginStatus(false);
        row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_buy).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        DateStorage.setLoginStatus(true);
        // Sharing row 0 passes the goods name and a countersign that starts with ￥ to
        // ShareActivity330.
        row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_share).performClick();
        Intent share = next();
        assertEquals(ShareActivity330.class.getName(), share.getComponent().getClassName());
        assertEquals("坚果礼盒", share.getStringExtra("name"));
        assertTrue(share.getStringExtra("countersign").startsWith("￥"));
        // Buying row 1 opens the buy page for goods 1002.
        row(hot.fragmentTwoRecycler, 1, R.id.adapter_recommend_buy).performClick();
        Intent buy = next();
        assertEquals(AliAuthWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(BUY_PAGE + "1002", buy.getStringExtra(Variable.webUrl));
    }

    @Test
    public void oneKeyPostGivesTheServersMessageOrLeadsToTheAuthorisationPage() {
        TwoFragment_Recommend373 hot = recommend(0);
        Server.waitFor(() -> names(hot).size() == 3);
        // For user 10001, one-key posting succeeds and the toast text starts with 发圈成功.
        row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_onekey).performClick();
        assertTrue(toast().startsWith("发圈成功"));

        login("10002");
        // For 10002, posting instead shows the authorisation dialog. Its go button closes the
        // dialog and opens tb_auth.html.
        row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_onekey).performClick();
        Dialog dialog = oneKeyDialog();
        assertEquals("一键发圈需要先授权淘宝账号", ((TextView) dialog.findViewById(R.id.one_key_share_txt)).getText().toString());
        dialog.findViewById(R.id.one_key_share_go).performClick();
        assertFalse(dialog.isShowing());
        Intent auth = next();
        assertEquals(AliAuthWebViewActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(AppConstant.THIRD_DOMAIN + "/h5/tb_auth.html", auth.getStringExtra(Variable.webUrl));

        // When logged out, one-key posting starts LoginActivity.
        DateStorage.setLoginStatus(false);
        row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_onekey).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void materialsListPerTypeOpenTheirImagesAndVideosAndPost() {
        // Page 1 of the content pager holds the material screen, and its type page 0 is used as
        // the daily list.
        two.fragmentTwoContent.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TwoFragment_MarketContent market = (TwoFragment_MarketContent) item(two.fragmentTwoContent.getAdapter(), 1);
        TwoFragment_Marketing daily = (TwoFragment_Marketing) item(market.marketContent.getAdapter(), 0);
        // The daily list holds 3 materials, and loading more brings it to 4.
        Server.waitFor(() -> contents(daily).size() == 3);
        daily.onLoadMoreRequested();
        Server.waitFor(() -> contents(daily).size() == 4);
        TwoFragment_Marketing promote = (TwoFragment_Marketing) item(market.marketContent.getAdapter(), 1);
        // The second type page stays empty until it is selected, and then it shows one material.
        assertTrue(contents(promote).isEmpty());
        market.marketContent.setCurrentItem(1);
        Server.waitFor(() -> contents(promote).equals(Arrays.asList("新人注册领红包，购物省钱又赚钱")));
        // The daily page is put back in view before its rows are laid out and clicked.
        market.marketContent.setCurrentItem(0);

        // m1: three images; m2: a video and two images; m3: a video and one image
        ViewGroup m1 = (ViewGroup) row(daily.fragmentTwoRecycler, 0, R.id.adapter_marketing_images);
        // The third image of m1 opens ImageActivity with all 3 image URLs and position 2.
        m1.getChildAt(2).performClick();
        Intent image = next();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(3, image.getStringArrayListExtra("imageList").size());
        assertEquals(2, image.getIntExtra("position", -1));
        ViewGroup m2 = (ViewGroup) row(daily.fragmentTwoRecycler, 1, R.id.adapter_marketing_images);
        // m2 shows 3 children. Tapping the third gives position 1, so the position counts images
        // only: the video child is not counted, and ImageActivity shows "2/2".
        assertEquals(3, m2.getChildCount());
        m2.getChildAt(2).performClick();
        image = next();
        assertEquals(1, image.getIntExtra("position", -1));
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, image).setup().get();
        assertEquals("2/2", ((TextView) images.findViewById(R.id.image_index)).getText().toString());
        // The first child of m2 opens VideoActivity with m2's video URL and its content as the
        // title.
        m2.getChildAt(0).performClick();
        Intent video = next();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(AppConstant.THIRD_DOMAIN + "/h5/video/m2.mp4", video.getStringExtra("videoUrl"));
        assertEquals("挂耳咖啡开箱视频，一杯一包超方便", video.getStringExtra("title"));
        ViewGroup m3 = (ViewGroup) row(daily.fragmentTwoRecycler, 2, R.id.adapter_marketing_images);
        // m3 shows a single child, and tapping it opens m3's video.
        assertEquals(1, m3.getChildCount());
        m3.getChildAt(0).performClick();
        assertEquals(AppConstant.THIRD_DOMAIN + "/h5/video/m3.mp4", next().getStringExtra("videoUrl"));

        // One-key posting a material follows the same paths as a recommendation: success for 10001
        // and the authorisation page for 10002.
        row(daily.fragmentTwoRecycler, 0, R.id.adapter_marketing_onekey).performClick();
        assertTrue(toast().startsWith("发圈成功"));
        login("10002");
        row(daily.fragmentTwoRecycler, 0, R.id.adapter_marketing_onekey).performClick();
        oneKeyDialog().findViewById(R.id.one_key_share_go).performClick();
        assertEquals(AppConstant.THIRD_DOMAIN + "/h5/tb_auth.html", next().getStringExtra(Variable.webUrl));
    }

    @Test
    public void searchSendsTheKeywordToBothTabsAndAnEmptyOneToastsOnlyFromTheKeyboard() {
        // With the materials page in view, the search intent carries position 1.
        two.fragmentTwoContent.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_two_search).performClick();
        Intent intent = next();
        assertEquals(1, intent.getIntExtra("position", -1));
        // A MengQuanSearchActivity built from that intent opens its pager on page 1.
        MengQuanSearchActivity search = Robolectric.buildActivity(MengQuanSearchActivity.class, intent).setup().get();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.fragment_search_content)).getCurrentItem());
        TwoFragment_Recommend373 goods = null;
        TwoFragment_Marketing materials = null;
        // Each variable keeps the last fragment of its type that the manager holds.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            goods = f instanceof TwoFragment_Recommend373 ? (TwoFragment_Recommend373) f : goods;
            materials = f instanceof TwoFragment_Marketing ? (TwoFragment_Marketing) f : materials;
        }

        EditText edit = search.findViewById(R.id.search_edit);
        // An empty keyword sent from the keyboard toasts a prompt, but the search button with the
        // same empty text shows no toast at all.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入商品关键字", toast());
        // Resetting the toasts makes the count below start from zero.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        edit.setText("咖啡");
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.search_btn).performClick();
        // Copies are made because goods and materials are reassigned in the loop and so cannot be
        // captured by the lambda.
        TwoFragment_Recommend373 g = goods;
        TwoFragment_Marketing m = materials;
        // The keyword reaches both tabs: the goods tab shows 挂耳咖啡 and the materials tab shows its
        // video material.
        Server.waitFor(() -> !names(g).isEmpty() && !contents(m).isEmpty());
        assertEquals(Arrays.asList("挂耳咖啡"), names(g));
        assertEquals(Arrays.asList("挂耳咖啡开箱视频，一杯一包超方便"), contents(m));
    }

    @Test
    public void refusalsForWantOfTaobaoOrPddAuthorisationReachThePagesAndCloseTheLoader() {
        TwoFragment_Recommend373 hot = recommend(0);
        Server.waitFor(() -> names(hot).size() == 3);
        login("10002");
        // The activity is paused and resumed so that it resumes with user 10002 stored.
        controller.pause().resume();
        List<Integer> events = new ArrayList<>();
        // The receiver records the what of every internal message, so the waits below can find
        // each refusal.
        InternalMessage.Receiver receiver = msg -> events.add(msg.what);
        InternalMessage.getInstance().register(receiver);
        try {
            // For 10002, buying row 0 sends noAuthSuccessfulSuccess and buying row 1 sends
            // noPddAuthSuccess. Afterwards the latest dialog is closed and no activity was
            // started.
            row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_buy).performClick();
            Server.waitFor(() -> events.contains(LogicActions.noAuthSuccessfulSuccess));
            row(hot.fragmentTwoRecycler, 1, R.id.adapter_recommend_buy).performClick();
            Server.waitFor(() -> events.contains(LogicActions.noPddAuthSuccess));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the receiver
            // registered for later tests.
            InternalMessage.getInstance().unregister(receiver);
        }
    }

    @Test
    public void aNewRecommendScreenStartsOnItsFirstPageAfterAnotherPageWasPicked() {
        // Picking page 2 moves the static TwoFragment_RecommendAll373.currentPos away from 0.
        all.recommend_content.setCurrentItem(2);
        ActivityController<MainActivity> first = controller;
        // open replaces controller, so tearDown will destroy the second launcher and the first is
        // destroyed here.
        open();
        first.pause().stop().destroy();
        // The new screen starts again on page 0, and refreshing it reloads that page's 3 rows.
        assertEquals(0, TwoFragment_RecommendAll373.currentPos);
        TwoFragment_Recommend373 hot = recommend(0);
        Server.waitFor(() -> names(hot).size() == 3);
        ((BaseQuickAdapter<?, ?>) hot.fragmentTwoRecycler.getAdapter()).setNewData(null);
        all.onRefreshBegin(all.loadMorePtrFrame);
        Server.waitFor(() -> names(hot).size() == 3);
    }

    @Test
    public void buyingARecommendationWithoutPlatformTypeOpensNothing() {
        TwoFragment_Recommend373 hot = recommend(0);
        Server.waitFor(() -> names(hot).size() == 3);
        // The returned type is handed back in finally, so goods 1001 is restored even when an
        // assertion fails.
        Object type = CollectionActivityTest.platform("1001", "");
        try {
            ((BaseQuickAdapter<?, ?>) hot.fragmentTwoRecycler.getAdapter()).setNewData(null);
            // Clearing and refreshing refetches the rows, so goods 1001 comes back with its empty
            // platform type.
            all.onRefreshBegin(all.loadMorePtrFrame);
            Server.waitFor(() -> names(hot).size() == 3);
            row(hot.fragmentTwoRecycler, 0, R.id.adapter_recommend_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With an empty platform type, buying starts no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            CollectionActivityTest.platform("1001", (String) type);
        }
    }
}
