/*
 * Drives the chats tab's pinned notice rows under Robolectric, starting each test from
 * loginAndOpen on the chats tab. One test pages the system-notice list and opens one notice's
 * text. The other binds an account and withdraws a small amount through NetworkRequest so that a
 * trade notice arrives. It then checks that notice's unread badge, its list row, that it outlasts
 * another list screen, and its detail. Each screen is reached by building the activity from the
 * intent that the previous screen started, using next and start.
 */
package com.ralrora.assistantaz.im;

import static com.ralrora.assistantaz.im.ImSupport.recentRow;
import static com.ralrora.assistantaz.im.ImSupport.loginAndOpen;
import static com.ralrora.assistantaz.im.ImSupport.next;
import static com.ralrora.assistantaz.im.ImSupport.start;
import static com.ralrora.assistantaz.im.ImSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Server;
import com.ralrora.assistantaz.activity.MainActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.welmero.im.db.LexunDBCipherManager;
import com.welmero.im.notice.activity.SystemNoticeDetailActivity;
import com.welmero.im.notice.activity.SystemNoticeListActivity;
import com.welmero.im.notice.activity.TradeNoticeDetailActivity;
import com.welmero.im.notice.activity.TradeNoticeListActivity;
import com.welmero.im.notice.adapter.SystemNoticeListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chats tab's pinned rows: system notices (list, paging, detail) and trade notices sent by the server. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @After
    public void tearDown() {
        // MainActivity.currentPos is static, so it outlives each test's activities; it is put back
        // to 0 so the tab one test left selected does not carry over into the next test in the
        // same class loader.
        MainActivity.currentPos = 0;
    }

    @Test
    public void systemNoticesPageByTenAndOpenTheirText() {
        MainActivity main = loginAndOpen("13800138000", "聊天").get();
        Server.waitFor(() -> recentRow(main, "系统公告") != null);
        recentRow(main, "系统公告").performClick();
        SystemNoticeListActivity list = start(SystemNoticeListActivity.class, next(main));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        SystemNoticeListAdapter adapter = (SystemNoticeListAdapter) rows.getAdapter();
        // The first page is expected to hold exactly 10 notices. The test relies on scrolling to
        // index 9, the last row of that page, to load the next page. The total then reaching 12
        // means the second page adds only 2 rows, so index 11 is the last notice of all.
        Server.waitFor(() -> adapter.getData().size() == 10);
        rows.scrollToPosition(9);
        Server.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("春节放假通知", adapter.getData().get(11).getTitle());

        rows.scrollToPosition(0);
        // Idling the main looper lets the scroll back to 0 lay out its rows. Without it,
        // getChildAt(0) could still be a row from the bottom of the list rather than the first
        // notice.
        shadowOf(Looper.getMainLooper()).idle();
        ImSupport.tap(rows, rows.getChildAt(0));
        SystemNoticeDetailActivity detail = start(SystemNoticeDetailActivity.class, next(list));
        // The detail title is filled in only after the notice loads, so the subtitle is read only
        // once the title has the expected text.
        Server.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_title).equals("交易通知说明"));
        assertEquals("交易通知说明，详情请查看公告全文", text(detail.getWindow().getDecorView(), R.id.tv_detail_sub_title));
    }

    @Test
    public void aWithdrawalsTradeNoticeIsListedKeptAndOpened() {
        ActivityController<MainActivity> controller = loginAndOpen("13800138000", "聊天");
        MainActivity main = controller.get();
        // Clearing the local notice store makes the unread count start at 0. The later expectation
        // of exactly 1 can then come only from this withdrawal.
        LexunDBCipherManager.getInstance(main).deleteAll();
        // the red-packet balance's withdrawal to Alipay, as its screens send it
        List<Integer> replies = new ArrayList<>();
        // Each reply's msg.what is recorded in arrival order. The size of replies serves as a
        // count of finished requests, and each index identifies which request's reply it holds.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.what);
            }
        };
        Map<String, String> alipay = new HashMap<>();
        alipay.put("alipayacount", "13800138000");
        alipay.put("alipayname", "小助手");
        NetworkRequest.getInstance().POST(handler, alipay, "BindingAlipay", HttpCommon.BindingAlipay);
        // The withdrawal is posted only after the binding's reply is in, so the two replies cannot
        // interleave and index 1 is always the withdrawal's.
        Server.waitFor(() -> replies.size() == 1);
        NetworkRequest.getInstance().POST(handler, Map.of("money", "0.50"), "RedPacketWithdraw", HttpCommon.RedPacketWithdraw);
        Server.waitFor(() -> replies.size() == 2);
        // The cast to int unboxes the Integer so that assertEquals resolves to its (long, long)
        // form instead of being ambiguous with (Object, Object).
        assertEquals(LogicActions.RedPacketWithdrawSuccess, (int) replies.get(1));
        Server.waitFor(() -> LexunDBCipherManager.getInstance(main).getUnreadCount() == 1);

        // The pause and resume cycle is what the test uses to make the main screen refresh its
        // recent rows after the notice has been stored.
        controller.pause().resume();
        Server.waitFor(() -> recentRow(main, "交易通知") != null);
        assertEquals("1", text(recentRow(main, "交易通知"), R.id.unread_number_tip));
        recentRow(main, "交易通知").performClick();
        Intent open = next(main);
        TradeNoticeListActivity list = start(TradeNoticeListActivity.class, open);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Rows appear only after the list loads, so the wait checks both the row count and the
        // first row's name before the amount is read.
        Server.waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.tv_item_name).equals("零钱提现发起"));
        assertEquals("¥0.50", text(rows.getChildAt(0), R.id.tv_item_money));
        // Opening the trade list is expected to mark the notice read, taking the stored unread
        // count from 1 to 0.
        assertEquals(0, LexunDBCipherManager.getInstance(main).getUnreadCount());

        // A second instance is built from the same intent, set up and finished. The list started
        // afterwards must still show the one row, so viewing the notice did not remove it.
        Robolectric.buildActivity(TradeNoticeListActivity.class, open).setup().get().finish();
        TradeNoticeListActivity again = start(TradeNoticeListActivity.class, open);
        RecyclerView kept = again.findViewById(R.id.recycler_view);
        Server.waitFor(() -> kept.getChildCount() == 1);
        // The detail is opened through the layout_item_detail view inside the row, not by clicking
        // the row itself.
        kept.getChildAt(0).findViewById(R.id.layout_item_detail).performClick();
        TradeNoticeDetailActivity detail = start(TradeNoticeDetailActivity.class, next(again));
        assertEquals("零钱提现-到支付宝", text(detail.getWindow().getDecorView(), R.id.tv_notice_detail_name));
        // The detail shows the bare amount "0.50", while the list row shows the same amount with a
        // leading ¥.
        assertEquals("0.50", text(detail.getWindow().getDecorView(), R.id.tv_notice_detail_amount));
    }
}
