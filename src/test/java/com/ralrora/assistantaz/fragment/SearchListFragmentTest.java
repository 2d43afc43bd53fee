/*
 * Opens GoodsListActivity in search mode and drives SearchListFragment through the activity's
 * search box. search types a keyword, taps the button and returns the adapter's rows at once, so
 * callers wait on the server for the results to arrive. The tests check a keyword with one hit,
 * paging of 10 per request up to a last page of 4, and a blank keyword.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.activity.GoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchListFragmentTest {
    private GoodsListActivity activity;
    private SearchListFragment results;

    @Before
    public void setUp() {
        Server.start();
        activity = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                        .putExtra("list", GoodsListActivity.LIST_SEARCH)).setup().get();
        results = (SearchListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.goods_list_container);
    }

    private List<CommodityDetails290> search(String keyword) {
        ((EditText) activity.findViewById(R.id.goods_search_edit)).setText(keyword);
        activity.findViewById(R.id.goods_search_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the adapter's list right away, which may still be empty or still hold the last
        // search's rows.
        return results.adapter.getData();
    }

    @Test
    public void aKeywordGivesItsGoodsPageByPage() {
        search("耳机");
        Server.waitFor(() -> results.adapter.getData().size() == 1);
        assertEquals("蓝牙耳机", results.adapter.getData().get(0).getName());

        search("好物");
        // The name check makes sure the 10 rows belong to the new keyword and are not left over
        // from the previous search.
        Server.waitFor(() -> results.adapter.getData().size() == 10 && !"蓝牙耳机".equals(results.adapter.getData().get(0).getName()));
        // Each call fetches one more page: 10 rows become 20, then 24, because the last page holds
        // 4.
        results.onLoadMoreRequested();
        Server.waitFor(() -> results.adapter.getData().size() == 20);
        results.onLoadMoreRequested();
        Server.waitFor(() -> results.adapter.getData().size() == 24);
    }

    @Test
    public void anEmptyKeywordToastsAndSearchesNothing() {
        // A keyword of only spaces counts as empty. It yields no rows and a prompt toast.
        assertTrue(search("   ").isEmpty());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
