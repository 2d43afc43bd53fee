/*
 * Robolectric tests for FootprintActivity, the viewed-goods screen that holds two fragment pages,
 * FootprintTaobaoFragment370 and FootprintOtherFragment370, each with its own footprint_recycler.
 * Helpers imported from CollectionActivityTest post actions straight to the Server backend, read
 * rows and ids from a list, click inside rows, confirm deletes and read image toasts. setUp logs
 * in USER and deletes every footprint that user has, so each test starts with both lists empty.
 * Tests then create footprints by posting GoodsDetail before building the activity, so the pages
 * find them when they load.
 */
package com.ralrora.assistantaz.activity;

import static com.ralrora.assistantaz.activity.CollectionActivityTest.USER;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.click;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.clickInRow;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.confirmDelete;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.ids;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.imageToast;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.platform;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.post;
import static com.ralrora.assistantaz.activity.CollectionActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.fragment.FootprintOtherFragment370;
import com.ralrora.assistantaz.fragment.FootprintTaobaoFragment370;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {

    @Before
    public void setUp() {
        Server.start();
        UserInfo u = new UserInfo();
        u.setUserid(USER);
        u.setUsertype("1");
        DateStorage.setInformation(u);
        DateStorage.setLoginStatus(true);
        // 清空该用户的足迹
        List<String> ids = new ArrayList<>();
        // Both list actions are read so that footprints shown on either page are removed; the page
        // size of 100 is meant to fetch every row in one call.
        for (String action : new String[]{"GetFootprint", "CpsGoodsFootprint"}) {
            for (Object row : post(action, "userid", USER, "startindex", "1", "pagesize", "100").getJSONArray("data")) {
                JSONObject r = (JSONObject) row;
                // Rows from the two actions name their id differently, so whichever key is present
                // is used; DelFootPrint then takes all ids as one comma-joined list.
                ids.add(r.containsKey("footPrintId") ? r.getString("footPrintId") : r.getString("collectid"));
            }
        }
        // When nothing was found, no delete is posted, so an empty id list is never sent.
        if (!ids.isEmpty()) {
            post("DelFootPrint", "userid", USER, "footprintids", String.join(",", ids));
        }
    }

    @Test
    public void viewedGoodsAppearAndSelectedOnesAreDeleted() {
        // 看过的商品（最后看的排最前）
        for (String id : new String[]{"1001", "1004", "1005", "1002", "1003", "1006"}) {
            // Posting GoodsDetail for the user records a footprint on the server, and a code other
            // than 200 stops the test before the screen is built.
            assertEquals(200, post("GoodsDetail", "userid", USER, "goodsid", id).getIntValue("code"));
        }
        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FootprintActivity.class)).setup().get();
        Fragment taobao = null;
        Fragment other = null;
        // Both pages live in the fragment manager at once, so each is picked out by its type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FootprintTaobaoFragment370) {
                taobao = f;
            } else if (f instanceof FootprintOtherFragment370) {
                other = f;
            }
        }
        RecyclerView taobaoRows = taobao.getView().findViewById(R.id.footprint_recycler);
        RecyclerView otherRows = other.getView().findViewById(R.id.footprint_recycler);
        // Each page gets three goods, newest first, so the viewing order 1001, 1004, 1005 comes
        // back reversed as 1005, 1004, 1001.
        Server.waitFor(() -> rows(taobaoRows).size() == 3 && rows(otherRows).size() == 3);
        assertEquals(List.of("1005", "1004", "1001"), ids(taobaoRows));
        assertEquals(List.of("1006", "1003", "1002"), ids(otherRows));

        // The same edit-and-delete flow runs on both pages; on the second pass the other tab is
        // tapped first.
        for (int tab = 0; tab < 2; tab++) {
            Fragment page = tab == 0 ? taobao : other;
            RecyclerView list = tab == 0 ? taobaoRows : otherRows;
            if (tab == 1) {
                click(activity.findViewById(R.id.footprint_tab_other));
            }
            View bottom = page.getView().findViewById(R.id.bottom_layout);
            // The bottom bar holding the delete button stays hidden until edit mode is turned on.
            assertEquals(View.GONE, bottom.getVisibility());
            click(activity.findViewById(R.id.footprint_edit));
            assertEquals(View.VISIBLE, bottom.getVisibility());
            // Deleting with nothing selected only raises a toast and removes nothing.
            click(page.getView().findViewById(R.id.foot_delete));
            assertEquals("请选择商品", imageToast());

            // Selecting rows 0 and 1 must read as two selected; after the confirmation, only the
            // oldest viewed row is left.
            clickInRow(list, 0, R.id.select_btn_layout);
            clickInRow(list, 1, R.id.select_btn_layout);
            assertEquals("当前选中2个", ((TextView) page.getView().findViewById(R.id.foot_check_number)).getText().toString());
            click(page.getView().findViewById(R.id.foot_delete));
            confirmDelete();
            // Rows vanish only after the server replies, so the test polls the row count.
            Server.waitFor(() -> rows(list).size() == 1);
            assertEquals("足迹删除成功", imageToast());
        }
        assertEquals(List.of("1001"), ids(taobaoRows));
        assertEquals(List.of("1002"), ids(otherRows));
        // 换标签结束了淘宝页的编辑
        assertEquals(View.GONE, taobao.getView().findViewById(R.id.bottom_layout).getVisibility());
    }

    @Test
    public void anOtherPlatformFootprintWithoutPlatformTypeIsSelectedByItsOwnButton() {
        for (String id : new String[]{"1002", "1003"}) {
            assertEquals(200, post("GoodsDetail", "userid", USER, "goodsid", id).getIntValue("code"));
        }
        // platform returns the current platform type of goods 1003 and blanks it; the finally
        // block writes the old value back so later tests see unchanged data.
        Object type = platform("1003", "");
        try {
            FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FootprintActivity.class)).setup().get();
            click(activity.findViewById(R.id.footprint_tab_other));
            Fragment other = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FootprintOtherFragment370).findFirst().get();
            RecyclerView list = other.getView().findViewById(R.id.footprint_recycler);
            // Both goods land on the other page, newest first.
            Server.waitFor(() -> rows(list).size() == 2);
            assertEquals(List.of("1003", "1002"), ids(list));
            // Without a platform the tap opens nothing.
            clickInRow(list, 0, 0);
            assertNull(shadowOf(activity).getNextStartedActivity());
            click(activity.findViewById(R.id.footprint_edit));
            // In edit mode the row's own select button still toggles it, even though tapping the
            // row opened nothing.
            clickInRow(list, 0, R.id.select_btn_layout);
            assertEquals("当前选中1个", ((TextView) other.getView().findViewById(R.id.foot_check_number)).getText().toString());
            // getCheck on the row object shows that the selection is held in the data, not only
            // drawn.
            assertTrue(rows(list).get(0).getCheck());
        } finally {
            platform("1003", (String) type);
        }
    }
}
