/*
 * Tests for CollectionActivity and CollectionSearchActivity, run against ReplacementServer over
 * real HTTP. setUp logs in USER, records the what of every InternalMessage broadcast, and deletes
 * both of that user's favourite lists on the server, so each test starts empty. Each test seeds
 * favourites with collect() in a chosen order, opens a page, and waits until the adapters' live
 * data reflects the replies. It then checks the UI through ShadowToast, ShadowDialog, the
 * clipboard and the intents that were started. platform() changes the server's goods list, which
 * outlives a test, so its caller puts the old value back in a finally block.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import backend.ReplacementServer;

import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.fragment.CollectionFragment370;
import com.ralrora.assistantaz.fragment.CollectionFragmentPJW;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * Both the logged-in user and the userid sent by post(), so favourites seeded here are the
     * ones the pages list.
     */
    static final String USER = "10001";
    /**
     * JUnit makes a new instance for each test, so each test's list starts empty.
     */
    private final List<Integer> events = new ArrayList<>();
    private CollectionActivity activity;

    @Before
    public void setUp() {
        // Runs before anything below registers or requests, so stale receivers are pruned first.
        Server.start();
        UserInfo u = new UserInfo();
        u.setUserid(USER);
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        // A lambda is neither an Activity nor a Fragment, so Server.start's pruning never removes
        // it.
        InternalMessage.getInstance().register((Message msg) -> events.add(msg.what));
        // 清空该用户的收藏，再按给出的顺序收藏（最后收藏的排在最前）
        for (String action : new String[]{"GetCollection", "GetCpsCollection"}) {
            List<String> ids = new ArrayList<>();
            for (Object row : post(action, "userid", USER, "startindex", "1", "pagesize", "100", "keyword", "").getJSONArray("data")) {
                ids.add(((JSONObject) row).getString("collectid"));
            }
            if (!ids.isEmpty()) {
                post("DelCpsCollection", "userid", USER, "collectIds", String.join(",", ids));
            }
        }
    }

    /** A POST to the replacement server as the app's network layer sends it (a JSON body). */
    static JSONObject post(String action, String... keyValues) {
        // keyValues are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // keyValues[i + 1]; every value is sent as a string.
        JSONObject body = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        try {
            // action names a public static field of HttpCommon that holds the URL, for example
            // "Collect" reads HttpCommon.Collect. An unknown name throws NoSuchFieldException,
            // wrapped in IllegalStateException.
            String url = HttpCommon.class.getField(action).get(null).toString();
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toJSONString())).build();
            // Synchronous call on the test thread with a new client, so no looper idling is needed
            // before using the reply.
            return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(String... goodsIds) {
        for (String id : goodsIds) {
            // Call order matters, since the pages list the most recently collected goods first.
            assertEquals(200, post("Collect", "userid", USER, "goodsid", id).getIntValue("code"));
        }
    }

    /** Sets the platform type (cpsType) of the server's goods and gives back the one it had. */
    public static Object platform(String goodsId, String cpsType) {
        try {
            Field goods = ReplacementServer.class.getDeclaredField("goods");
            goods.setAccessible(true);
            // Calling Server.start here also reruns the gate reset and receiver pruning, as well
            // as giving the server whose goods field is read.
            for (Object g : (JSONArray) goods.get(Server.start())) {
                if (((JSONObject) g).getString("id").equals(goodsId)) {
                    return ((JSONObject) g).put("cpsType", cpsType);
                }
            }
            throw new IllegalArgumentException(goodsId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static RecyclerView recycler(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    static List<CommodityDetails290> rows(RecyclerView recycler) {
        // This is the adapter's data list itself, so conditions passed to waitFor see rows as
        // replies replace them.
        return ((BaseQuickAdapter<CommodityDetails290, ?>) recycler.getAdapter()).getData();
    }

    static List<String> ids(RecyclerView recycler) {
        List<String> ids = new ArrayList<>();
        for (CommodityDetails290 row : rows(recycler)) {
            ids.add(row.getId());
        }
        return ids;
    }

    /** Clicks a view inside the row at pos, or the row itself for id 0 (after scrolling it into view). */
    static void clickInRow(RecyclerView recycler, int pos, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, for
        // example row 9 of 10 on a short screen, so the list is scrolled and idled first.
        recycler.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View row = recycler.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDelete() {
        // The delete confirmation must be the most recently shown dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_del_confirm));
    }

    /** The text of the latest image toast, "" before any. */
    static String imageToast() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The tab's page (the host also holds Glide's fragment). */
    static Fragment page(FragmentActivity host, int index) {
        // Index 0 selects CollectionFragment370 and any other index selects CollectionFragmentPJW.
        // When no such page exists the result is null, and callers' getView() then throws.
        Class<?> type = index == 0 ? CollectionFragment370.class : CollectionFragmentPJW.class;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private void open() {
        // setup() drives the activity to resumed, which is when the pages start their requests;
        // callers then wait for the rows with Server.waitFor.
        activity = Robolectric.buildActivity(CollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)).setup().get();
    }

    @Test
    public void collectedGoodsAppearAndSelectedOnesAreDeleted() {
        // 1002 lists on the other-platform tab; the other three list on the first tab, newest
        // first.
        collect("1001", "1004", "1005", "1002");
        open();
        RecyclerView taobao = recycler(page(activity, 0), R.id.collection_recycler);
        RecyclerView other = recycler(page(activity, 1), R.id.collection_recycler);
        // Both lists must be filled before any ids are compared.
        Server.waitFor(() -> rows(taobao).size() == 3 && rows(other).size() == 1);
        assertEquals(List.of("1005", "1004", "1001"), ids(taobao));
        assertEquals(List.of("1002"), ids(other));
        // Outside edit mode the bottom bar is hidden.
        assertEquals(View.GONE, page(activity, 0).getView().findViewById(R.id.bottom_layout).getVisibility());

        click(activity.findViewById(R.id.collection_edit));
        assertEquals("完成", ((TextView) activity.findViewById(R.id.collection_edit)).getText().toString());
        // The page and list are looked up again after the edit toggle and waited on until all
        // three rows are back.
        Fragment editing = page(activity, 0);
        RecyclerView edited = recycler(editing, R.id.collection_recycler);
        Server.waitFor(() -> rows(edited).size() == 3);
        assertEquals(View.VISIBLE, editing.getView().findViewById(R.id.bottom_layout).getVisibility());
        // Rows 1 and 2 are 1004 and 1001, so after deleting them only 1005 remains.
        clickInRow(edited, 1, R.id.select_btn_layout);
        clickInRow(edited, 2, R.id.select_btn_layout);
        assertEquals("当前选中2个", ((TextView) editing.getView().findViewById(R.id.foot_check_number)).getText().toString());
        click(editing.getView().findViewById(R.id.collection_delete));
        confirmDelete();
        Server.waitFor(() -> ids(edited).equals(List.of("1005")));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // 其他平台：删掉唯一的一件后显示空页，“去首页逛逛”发出 GoMain
        click(activity.findViewById(R.id.collection_tab_other));
        Fragment pjw = page(activity, 1);
        RecyclerView pjwRows = recycler(pjw, R.id.collection_recycler);
        Server.waitFor(() -> rows(pjwRows).size() == 1);
        clickInRow(pjwRows, 0, R.id.select_btn_layout);
        click(pjw.getView().findViewById(R.id.collection_delete));
        confirmDelete();
        Server.waitFor(() -> rows(pjwRows).isEmpty());
        // The go_main button is found inside the recycler, so the empty page is part of the list's
        // views.
        click(pjwRows.findViewById(R.id.go_main));
        assertTrue(events.contains(LogicActions.GoMainSuccess));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchNarrowsTheFavouritesOfTheCurrentTab() {
        // Each tab gets two goods: 1001 and 1005 on the first, 1002 and 1011 on the other. One
        // keyword per tab then picks out a single item.
        collect("1001", "1005", "1002", "1011");
        open();
        for (int tab = 0; tab < 2; tab++) {
            click(activity.findViewById(tab == 0 ? R.id.collection_tab_taobao : R.id.collection_tab_other));
            click(activity.findViewById(R.id.collection_search));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The search page receives the current tab's index as "position".
            assertEquals(tab, intent.getIntExtra("position", -1));
            CollectionSearchActivity search = Robolectric.buildActivity(CollectionSearchActivity.class, intent).setup().get();
            click(search.findViewById(R.id.search_btn));
            // An empty keyword only shows the image toast.
            assertEquals("请输入商品关键字", imageToast());

            ((EditText) search.findViewById(R.id.search_edit)).setText(tab == 0 ? "坚果" : "收纳");
            click(search.findViewById(R.id.search_btn));
            RecyclerView found = recycler(search.getSupportFragmentManager().findFragmentById(R.id.fragment), R.id.collection_recycler);
            Server.waitFor(() -> !rows(found).isEmpty());
            assertEquals(List.of(tab == 0 ? "1001" : "1011"), ids(found));
            // Search results show no bottom bar in their parent layout.
            assertEquals(View.GONE, ((View) found.getParent()).findViewById(R.id.bottom_layout).getVisibility());
        }
    }

    @Test
    public void shareNeedsOneToNineGoodsThatAllStillHold() {
        // 12 件淘宝/天猫商品，失效的 1024 最后收藏，排在第一行；一页 10 行
        collect("1001", "1004", "1005", "1008", "1009", "1012", "1013", "1016", "1017", "1020", "1021", "1024");
        open();
        click(activity.findViewById(R.id.collection_edit));
        View page = page(activity, 0).getView();
        RecyclerView list = recycler(page(activity, 0), R.id.collection_recycler);
        // Only the first page loads, which holds the ten newest goods.
        Server.waitFor(() -> rows(list).size() == 10);
        View share = page.findViewById(R.id.collection_share);
        View checkAll = page.findViewById(R.id.collection_check_all_layout);

        click(share);
        assertEquals("请先选择商品！", ShadowToast.getTextOfLatestToast());
        // Check-all acts as a toggle: the first click selects all ten, which is over the nine-item
        // share limit, and the second click clears them.
        click(checkAll);
        assertEquals("当前选中10个", ((TextView) page.findViewById(R.id.foot_check_number)).getText().toString());
        click(share);
        assertEquals("分享商品不能超过9件！", ShadowToast.getTextOfLatestToast());
        click(checkAll);
        // Row 0 is the expired 1024, so sharing it alongside row 1 is refused.
        clickInRow(list, 0, R.id.select_btn_layout);
        clickInRow(list, 1, R.id.select_btn_layout);
        click(share);
        assertEquals("请先取消失效的商品！", ShadowToast.getTextOfLatestToast());
        // This deselects 1024 and leaves only row 1, 1021, the second newest, whose share text
        // with the link for USER is copied to the clipboard.
        clickInRow(list, 0, R.id.select_btn_layout);
        click(share);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【天猫】充电宝\n【原价】¥163.2\n【券后价】¥158.2\n【销量】897\n【推荐理由】充电宝，好物推荐\n【下单链接】"
                + AppConstant.THIRD_DOMAIN + "/h5/buy?id=1021&s=" + USER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTapOpensThePlatformsDetailButAnExpiredOneOnlyToasts() {
        // 1003 lists on the other-platform tab; 1004 is newer than 1024, so it is row 0 on the
        // first tab.
        collect("1003", "1024", "1004");
        open();
        RecyclerView taobao = recycler(page(activity, 0), R.id.collection_recycler);
        RecyclerView other = recycler(page(activity, 1), R.id.collection_recycler);
        Server.waitFor(() -> rows(taobao).size() == 2 && rows(other).size() == 1);

        // Id 0 clicks the row itself.
        clickInRow(taobao, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralrora.assistantaz.activity.CommodityActivity290", detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("shopId"));
        // Row 1 is the expired 1024: it only shows a toast, and no activity is started.
        clickInRow(taobao, 1, 0);
        assertEquals("商品优惠期已过期！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.collection_tab_other));
        clickInRow(other, 0, 0);
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralrora.assistantaz.activity.CommodityActivityPJW", detail.getComponent().getClassName());
        // The two detail pages take different extras: "shopId" on the first tab, "GoodsId" plus
        // "type" on the other.
        assertEquals("1003", detail.getStringExtra("GoodsId"));
        assertEquals("jd", detail.getStringExtra("type"));
    }

    @Test
    public void aFavouriteWithoutPlatformTypeIsSelectedByItsOwnButton() {
        collect("1001", "1004");
        // With a blank cpsType, 1004 still lists first on the first tab and is selected by its own
        // button.
        Object type = platform("1004", "");
        try {
            open();
            click(activity.findViewById(R.id.collection_edit));
            Fragment editing = page(activity, 0);
            RecyclerView list = recycler(editing, R.id.collection_recycler);
            Server.waitFor(() -> rows(list).size() == 2);
            assertEquals(List.of("1004", "1001"), ids(list));
            clickInRow(list, 0, R.id.select_btn_layout);
            assertEquals("当前选中1个", ((TextView) editing.getView().findViewById(R.id.foot_check_number)).getText().toString());
            assertTrue(rows(list).get(0).getCheck());
        } finally {
            // Restores the server's goods for later tests; the cast is needed because put returns
            // Object.
            platform("1004", (String) type);
        }
    }

    @Test
    public void aRecreatedSearchKeepsOneListAndSearchesIt() {
        collect("1001", "1005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionSearchActivity.class).putExtra("position", 0);
        ActivityController<CollectionSearchActivity> controller = Robolectric.buildActivity(CollectionSearchActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity; the assertion below checks the rebuilt
        // page holds exactly one CollectionFragment370, and that this page still answers a search.
        CollectionSearchActivity search = controller.recreate().get();
        assertEquals(1, search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CollectionFragment370).count());
        ((EditText) search.findViewById(R.id.search_edit)).setText("坚果");
        click(search.findViewById(R.id.search_btn));
        RecyclerView found = recycler(search.getSupportFragmentManager().findFragmentById(R.id.fragment), R.id.collection_recycler);
        Server.waitFor(() -> !rows(found).isEmpty());
        assertEquals(List.of("1001"), ids(found));
    }
}
