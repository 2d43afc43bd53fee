/*
 * Opens MainActivity on its home tab and checks OneFragment290. It checks the banner and the
 * category pager the fragment builds from server data, and that each category page loads only its
 * own goods once it comes into view. It also checks which screens the buttons start and that a
 * pull reloads the page in view. setUp waits until the pager has an adapter, which the page and
 * names helpers depend on.
 */
package com.ralrora.assistantaz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.data.DateStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneFragment290Test {
    private OneFragment290 home;

    @Before
    public void setUp() {
        Server.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // The home tab is position 0 at launch, and fragment 0 in the manager is taken as
        // OneFragment290.
        assertEquals(0, MainActivity.currentPos);
        home = (OneFragment290) main.getSupportFragmentManager().getFragments().get(0);
        Server.waitFor(() -> home.fragmentOtherContent.getAdapter() != null);
    }

    private OneFragment_main_Other290 page(int i) {
        // The page is reached through the pager adapter's getItem, and the tests then read that
        // page's adapter field.
        return (OneFragment_main_Other290) ((androidx.fragment.app.FragmentPagerAdapter) home.fragmentOtherContent.getAdapter()).getItem(i);
    }

    private static List<String> names(GoodsListFragment list) {
        List<String> names = new ArrayList<>();
        for (CommodityDetails290 goods : list.adapter.getData()) {
            names.add(goods.getName());
        }
        return names;
    }

    @Test
    public void bannerAndCategoryGoodsShowAndEachCategoryLoadsItsOwnList() {
        Server.waitFor(() -> home.header_fragment_one_new_banner_layout.getVisibility() == View.VISIBLE);
        // totalsize reads "3" and the pager holds 4 category pages.
        assertEquals("3", home.totalsize.getText().toString());
        assertEquals(4, home.fragmentOtherContent.getAdapter().getCount());
        // Page 0 lists its own goods and none of page 1's.
        Server.waitFor(() -> page(0).adapter != null && !page(0).adapter.getData().isEmpty());
        assertTrue(names(page(0)).contains("坚果礼盒"));
        assertFalse(names(page(0)).contains("抽纸纸巾"));

        // Page 1 has nothing loaded until it is selected: its adapter is either unset or empty.
        assertTrue(page(1).adapter == null || page(1).adapter.getData().isEmpty());
        home.fragmentOtherContent.setCurrentItem(1);
        Server.waitFor(() -> page(1).adapter != null && !page(1).adapter.getData().isEmpty());
        assertTrue(names(page(1)).contains("抽纸纸巾"));
        assertFalse(names(page(1)).contains("坚果礼盒"));
    }

    /**
     * Returns the started screen's short class name and its "list" extra, or "null" when there is
     * no extra, so one string checks both. A class inside the app's package gives a name such as
     * ".activity.LoginActivity".
     */
    private String next(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("list");
    }

    @Test
    public void clicksOpenTheScreensTheirIdsName() {
        assertEquals(".activity.GoodsListActivity search", next(R.id.fragment_one_search));
        assertEquals(".activity.GoodsListActivity all", next(R.id.more_sort_layout));
        assertEquals(".activity.GoodsListActivity hot", next(R.id.hotsell_recycler_layout));
        assertEquals(".activity.GoodsListActivity new", next(R.id.select_room_more_layout));
        // The message button leads to login when logged out and to SystemActivity when logged in.
        DateStorage.setLoginStatus(false);
        assertEquals(".activity.LoginActivity null", next(R.id.fragment_one_message));
        DateStorage.setLoginStatus(true);
        assertEquals(".activity.SystemActivity null", next(R.id.fragment_one_message));
    }

    @Test
    public void pullToRefreshReloadsTheCategoryInView() {
        Server.waitFor(() -> page(0).adapter != null && !page(0).adapter.getData().isEmpty());
        int shown = page(0).adapter.getData().size();
        // Emptying the list lets the wait below see the refresh reload it to its earlier size.
        page(0).adapter.setNewData(null);
        // The pull is allowed here. The child and header views are passed as null.
        assertTrue(home.checkCanDoRefresh(home.loadMorePtrFrame, null, null));
        home.onRefreshBegin(home.loadMorePtrFrame);
        Server.waitFor(() -> page(0).adapter.getData().size() == shown);
    }
}
