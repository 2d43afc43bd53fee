/*
 * Tests of SystemActivity, the paged notice list, for user 10001, who is logged in directly in
 * setUp. open() starts the activity and waits until the first page of 10 notices is in the
 * NewsDetailsAdapter. onLoadMoreRequested then appends the rest, 3 more of 13. Messages from
 * InternalMessage are recorded so a test can wait for UpdateNewsDetailsSuccess.
 */
package com.ralrora.assistantaz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.adapter.NewsDetailsAdapter;
import com.ralrora.assistantaz.bean.NewsDetails;
import com.ralrora.assistantaz.bean.UserInfo;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        Server.start();
        UserInfo user = new UserInfo();
        user.setUserid("10001");
        // DateStorage is filled directly, so the activity treats 10001 as logged in without a
        // sign-in flow.
        DateStorage.setInformation(user);
        DateStorage.setLoginStatus(true);
        InternalMessage.getInstance().register((Message msg) -> events.add(msg.what));
    }

    private SystemActivity activity;

    private NewsDetailsAdapter open() {
        activity = Robolectric.buildActivity(SystemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemActivity.class)).setup().get();
        NewsDetailsAdapter adapter = (NewsDetailsAdapter) ((RecyclerView) activity.findViewById(R.id.system_recycler)).getAdapter();
        Server.waitFor(() -> adapter.getData().size() == 10);
        return adapter;
    }

    @Test
    public void aFurtherPageKeepsTheReadingPosition() {
        NewsDetailsAdapter adapter = open();
        RecyclerView list = activity.findViewById(R.id.system_recycler);
        // Scrolls near the end of the first page so the test can see whether appending resets the
        // list to the top.
        list.scrollToPosition(9);
        activity.onLoadMoreRequested();
        Server.waitFor(() -> adapter.getData().size() == 13);
        shadowOf(Looper.getMainLooper()).idle();
        // After the append and an idle, the first visible row is still past 0, so the reading
        // position survived.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void pagesAppendAndOpeningMarksTheNoticesRead() {
        NewsDetailsAdapter adapter = open();
        NewsDetails.Message newest = adapter.getData().get(0);
        // Notices come newest first: the first page starts at 13, and the appended page ends with
        // 1 at index 12.
        assertEquals("系统通知 13", newest.getTitle());
        // The test waits for this before the second open, so the read marking caused by the first
        // open has finished.
        Server.waitFor(() -> events.contains(LogicActions.UpdateNewsDetailsSuccess));

        activity.onLoadMoreRequested();
        Server.waitFor(() -> adapter.getData().size() == 13);
        assertEquals("系统通知 1", adapter.getData().get(12).getTitle());

        // A second open() builds a fresh activity whose first page must come back with isread "1"
        // on every notice.
        for (NewsDetails.Message message : open().getData()) {
            assertEquals("1", message.getIsread());
        }
    }
}
