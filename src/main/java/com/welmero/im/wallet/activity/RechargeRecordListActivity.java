/*
 * Shows the user's recharge records for one calendar year as a paged list, with pull-down refresh
 * and load-more at the bottom. The year defaults to the current one and can be changed through a
 * year-only picker, which reloads from page 1. fetchData, refreshData and loadMoreData all call
 * the same endpoint with the selected year and a page size of 10. They share pageNum, the last
 * page loaded. A full page enables load-more and a shorter one ends it.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.api.ListWrap;
import com.welmero.im.wallet.adapter.RechargeRecordListAdapter;
import com.welmero.im.wallet.model.RechargeRecordInfo;

import java.util.Calendar;
import java.util.List;

/**
 * 充值记录查询
 */
public class RechargeRecordListActivity extends UI implements View.OnClickListener {

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, RechargeRecordListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Replaced by the current calendar year in initViews before the first request.
     */
    private int year=2021;
    private TextView yearTv;
    /**
     * Year picker, built when first needed and dropped after each pick or cancel.
     */
    private TimePickerView pvTime;

    private RecyclerView recyclerView;
    private PullToRefreshLayout swipeRefreshLayout;
    private RechargeRecordListAdapter adapter;
    private List<RechargeRecordInfo> list;

    /**
     * Last page loaded. loadMoreData asks for pageNum + 1 and advances only when a full page
     * arrives.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record_list);
        initViews();
        // Runs after initViews because it needs the adapter and the year set there.
        fetchData();
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        yearTv = findViewById(R.id.year_tv);
        yearTv.setOnClickListener(this);

        year = Calendar.getInstance().get(Calendar.YEAR);
        yearTv.setText(year + "年");

        // 刷新控件初始化
        swipeRefreshLayout = findView(R.id.swipe_refresh);
        // Pull-up is off because further pages come from the adapter's load-more listener instead.
        swipeRefreshLayout.setPullUpEnable(false); // 禁止上拉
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
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // 设置adapter
        adapter = new RechargeRecordListAdapter(recyclerView, list);
        // Shown by the adapter when the list has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(() -> loadMoreData());
        recyclerView.setAdapter(adapter);
    }


    private void refreshData() {
        this.pageNum = 1;
        // Load-more stays off while page 1 reloads and is turned back on only if the new first
        // page is full.
        adapter.setEnableLoadMore(false);
        ApiHttpClient.getInstance().getRechargeRecordList(year, pageNum, pageSize, new BaseApiHttpCallback<ListWrap<RechargeRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<RechargeRecordInfo> listWrap, String msg) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(listWrap.getList());
                adapter.notifyDataSetChanged();
                if (listWrap.getList() != null && !listWrap.getList().isEmpty()) {
                    // With pageSize 10, exactly 10 rows means more pages may follow and enables
                    // load-more; 0 to 9 rows means this was the last page.
                    if (listWrap.getList().size() == pageSize) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the spinner stops; the rows already shown are kept.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void loadMoreData() {
        // The year is read when the request is sent, so pages follow whichever year is currently
        // selected. A page of a year no longer selected is dropped.
        int requestYear = year;
        ApiHttpClient.getInstance().getRechargeRecordList(year, pageNum + 1, pageSize, new BaseApiHttpCallback<ListWrap<RechargeRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<RechargeRecordInfo> listWrap, String msg) {
                if (requestYear != year) return;
                // 加载更多显示少于一页时显示没有更多记录了
                adapter.addData(listWrap.getList());
                if (listWrap.getList() != null && !listWrap.getList().isEmpty()) {
                    if (listWrap.getList().size() == pageSize) {
                        // Example: after a first page of 10 rows, a load-more for page 2 that
                        // returns 10 rows sets pageNum to 2; if it returns 4 rows, loading ends
                        // and pageNum stays 1.
                        pageNum++;
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreEnd();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                // pageNum is unchanged, so the next attempt asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Used for the first load and after a year is picked. Unlike refreshData, it leaves the
     * refresh indicator alone and does not switch off load-more before the response.
     */
    private void fetchData() {
        this.pageNum = 1;
        ApiHttpClient.getInstance().getRechargeRecordList(year, pageNum, pageSize, new BaseApiHttpCallback<ListWrap<RechargeRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<RechargeRecordInfo> listWrap, String msg) {
                adapter.setNewData(listWrap.getList());
                // Load-more is enabled only for exactly pageSize rows; fewer rows, more rows or a
                // null list turn it off.
                if (listWrap.getList() != null && listWrap.getList().size() >= pageSize) {
                    if (listWrap.getList().size() == pageSize) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.year_tv) {
            selectYear();
        }
    }

    private void selectYear() {
        // The picker is built only when absent. Both the pick and cancel callbacks clear pvTime,
        // and tapping outside doesn't dismiss it, so each opening builds a new picker preset to
        // the current year.
        if (pvTime == null) {
            // 时间选择器
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            // The picked date's year becomes the selected year, and the list reloads from page 1.
            pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                selectedDate.setTime(date);
                this.year = selectedDate.get(Calendar.YEAR);
                yearTv.setText(year + "年");
                fetchData();
                pvTime = null;
            })
                    .setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                    .setLabel("", null, null, null, null, null) // 年份不显示单位
                    .setDate(selectedDate)
                    .setTitleText("选择年份")
                    .setTitleSize(22)
                    .setContentTextSize(20)
                    .setCancelColor(Color.BLACK)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .addOnCancelClickListener(v -> pvTime = null)
                    .build();
        }
        pvTime.show();
    }
}
