/*
 * Opens GoodsListActivity on the LIST_ALL list and checks the filter popup of GoodsListFragment
 * against the test server. setUp waits for the first page of 10 rows, so every filter starts from
 * a loaded list. filter fills in the price range and both check boxes, confirms, and returns the
 * rows that reload. Each test then asserts only on what comes back: both bounds and boxes, one
 * open bound, and reset with outside-close.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.GoodsListActivity;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.bean.CpsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {
    private GoodsListFragment list;

    @Before
    public void setUp() {
        Server.start();
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                        .putExtra("list", GoodsListActivity.LIST_ALL)).setup().get();
        // The fragment sits in goods_list_container. Its adapter and screenBtn fields are read
        // directly.
        list = (GoodsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.goods_list_container);
        Server.waitFor(() -> list.adapter.getData().size() == 10);
    }

    /** Opens the filter popup, fills it in and confirms; returns the rows that come back. */
    private List<CommodityDetails290> filter(String start, String end, boolean coupon, boolean tmall) {
        list.screenBtn.performClick();
        // The popup is held by no field, so the test reaches it through the last popup window that
        // the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.screen_start_price)).setText(start);
        ((EditText) content.findViewById(R.id.screen_end_price)).setText(end);
        ((CheckBox) content.findViewById(R.id.screen_coupon)).setChecked(coupon);
        ((CheckBox) content.findViewById(R.id.screen_tmall)).setChecked(tmall);
        // Clearing the rows first lets the wait below tell the filtered rows from the 10 already
        // shown. Without it, the wait would pass at once.
        list.adapter.setNewData(null);
        content.findViewById(R.id.screen_confirm).performClick();
        // The popup closes on confirm, before the request returns.
        assertFalse(popup.isShowing());
        Server.waitFor(() -> !list.adapter.getData().isEmpty());
        // One more idle runs the work posted with the last rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.adapter.getData();
    }

    @Test
    public void priceRangeAndBothBoxesNarrowTheList() {
        // A range of 30 to 120 with the coupon box ticked gives only rows priced within the range
        // that also have a coupon.
        List<CommodityDetails290> rows = filter("30", "120", true, false);
        for (CommodityDetails290 goods : rows) {
            double price = Double.parseDouble(goods.getPrice());
            assertTrue(price >= 30 && price <= 120);
            assertTrue(goods.getHasCoupon());
        }
        // With empty prices and only the screen_tmall box ticked, every row's cpsType JSON parses
        // to code "tm".
        for (CommodityDetails290 goods : filter("", "", false, true)) {
            assertEquals("tm", JSON.parseObject(goods.getCpsType(), CpsType.class).getCode());
        }
    }

    @Test
    public void anEmptyPriceFieldLeavesThatBoundOpen() {
        double highest = 0;
        // A lower bound of 100 with the upper field empty keeps every price at 100 or more. The
        // highest price above 150 shows that the upper bound stayed open.
        for (CommodityDetails290 goods : filter("100", "", false, false)) {
            double price = Double.parseDouble(goods.getPrice());
            assertTrue(price >= 100);
            highest = Math.max(highest, price);
        }
        assertTrue(highest > 150);
        // Only an upper bound of 20 caps prices at 20.
        for (CommodityDetails290 goods : filter("", "20", false, false)) {
            assertTrue(Double.parseDouble(goods.getPrice()) <= 20);
        }
    }

    @Test
    public void resetClearsTheFilterAndOutsideCloses() {
        // After this filter the popup is closed. Reopening it shows the fields as they were last
        // confirmed.
        filter("100", "", true, true);
        list.screenBtn.performClick();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("100", ((EditText) content.findViewById(R.id.screen_start_price)).getText().toString());
        // Reset empties the price fields and clears the boxes.
        content.findViewById(R.id.screen_reset).performClick();
        assertEquals("", ((EditText) content.findViewById(R.id.screen_start_price)).getText().toString());
        assertFalse(((CheckBox) content.findViewById(R.id.screen_coupon)).isChecked());
        // Tapping screen_outside, the area around the panel, closes the popup.
        content.findViewById(R.id.screen_outside).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
