/*
 * Lists stored CustomNotification records newest first. They are loaded from LexunDBCipherManager
 * in pages of pageSize, and NIM custom notifications that arrive while the screen is open are
 * added on top. The list field is the same object handed to the adapter, so every loader and the
 * observer mutate it in place, call sortItems, then call refresh to redraw. pageNum tracks the
 * last page fetched: pull-down resets it and load-more advances it.
 */
package com.welmero.im.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.welmero.im.R;
import com.welmero.im.db.LexunDBCipherManager;
import com.welmero.im.notice.adapter.TradeNoticeListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 交易管家界面
 */
public class TradeNoticeListActivity extends UI {

    public static void openActivity(Activity context) {
        Intent intent = new Intent(context, TradeNoticeListActivity.class);
        context.startActivity(intent);
    }

    private int pageNum = 0;
    private final int pageSize = 10;
    private PullToRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private TradeNoticeListAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled rather than replaced, so
     * the adapter keeps seeing the same object.
     */
    private List<CustomNotification> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_notice_list);
        initViews();
        // The observer is unregistered in onDestroy with this same field instance, which the
        // unregister call has to match.
        registerCustomNotificationObserver(true);
        loadData();
        markAllRead();
    }

    private void markAllRead() {
        getHandler().post(() -> {
            LexunDBCipherManager.getInstance(this).markAllRead();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerCustomNotificationObserver(false);
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener((v) -> {
            finish();
        });
        swipeRefreshLayout = findView(R.id.swipe_refresh);
        // Pull-up is disabled because further pages arrive through the adapter's load-more
        // listener instead.
        swipeRefreshLayout.setPullUpEnable(false);
        swipeRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh() {
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(17f), ScreenUtil.dip2px(14f), true));
        adapter = new TradeNoticeListAdapter(recyclerView, list);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_list_view, null));
        adapter.setOnLoadMoreListener(() -> loadMoreData());
        recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        // Resetting pageNum and clearing the list before reloading keeps page 0 from being
        // appended twice.
        pageNum = 0;
        list.clear();
        loadData();
    }

    private void loadMoreData() {
        getHandler().post(() -> {
            // Fetches the page after pageNum. pageNum advances only when that page has rows. With
            // pageSize 10, a full page keeps load-more open, while 4 rows or none end it.
            List<CustomNotification> result = LexunDBCipherManager.getInstance(this).fetchNotifications(pageNum + 1, pageSize);
            if (!result.isEmpty()) {
                pageNum++;
                list.addAll(result);
                sortItems();
                if (result.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.loadMoreEnd();
            }
            refresh();
        });
    }

    private void loadData() {
        getHandler().post(() -> {
            // Load-more stays off during the fetch and is turned back on only when a full page
            // came back.
            adapter.setEnableLoadMore(false);
            List<CustomNotification> result = LexunDBCipherManager.getInstance(TradeNoticeListActivity.this).fetchNotifications(pageNum, pageSize);
            swipeRefreshLayout.setRefreshing(false);
            if (!result.isEmpty()) {
                list.addAll(result);
                sortItems();
                if (result.size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
            } else {
                adapter.loadMoreEnd();
            }
            refresh();
        });
    }

    private void refresh() {
        // notifyDataSetChanged always runs on the UI thread, whichever thread ran the posted
        // handler task.
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 通知消息观察
     */
    Observer<CustomNotification> customNotificationObserver = (notification) -> {
        // A notification that matches an existing one by time and session id counts as already
        // shown, so the list is only redrawn.
        for (CustomNotification customNotification : list) {
            if (customNotification.getTime() == notification.getTime() && customNotification.getSessionId().equals(notification.getSessionId())) {
                refresh();
                return;
            }
        }
        // Any other notification is inserted unless an equal object is already present or its
        // content is null; sortItems then moves it to its place by time.
        if (!list.contains(notification) && notification.getContent() != null) {
            list.add(0, notification);
        }
        sortItems();
        refresh();
    };

    private void registerCustomNotificationObserver(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    private void sortItems() {
        // Sorts newest first by time with nulls last, so times 100, 300, 200 become 300, 200, 100.
        Collections.sort(list, (o1, o2) -> {
            if (o1 == null && o2 == null) {
                return 0;
            }
            if (o1 == null) {
                return 1;
            }
            if (o2 == null) {
                return -1;
            }
            return -Long.compare(o1.getTime(), o2.getTime());
        });
    }
}
