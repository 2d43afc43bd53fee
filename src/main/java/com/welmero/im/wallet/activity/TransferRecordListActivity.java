/*
 * Shows the current user's transfer records for one chosen year as a paged list. fetchData runs at
 * start and after each year change, reloading page one and replacing the rows; pull-down refresh
 * does the same and stops the refresh indicator. The adapter's load-more hook calls loadMoreData,
 * which asks for the page after pageNum. pageNum only advances when a full page arrives. The year
 * picker is built when needed, and once it is confirmed or cancelled it is dropped, so the next
 * open rebuilds it.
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
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.api.ListWrap;
import com.welmero.im.wallet.adapter.TransferRecordListAdapter;
import com.welmero.im.wallet.model.TransferRecordInfo;

import java.util.Calendar;
import java.util.List;

public class TransferRecordListActivity extends UI implements View.OnClickListener {

    private TransferRecordListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Given to the adapter at construction; rows later arrive through setNewData and addData.
     */
    private List<TransferRecordInfo> list;
    private TextView yearTv;
    private TimePickerView pvTime;

    private PullToRefreshLayout swipeRefreshLayout;
    /**
     * Number of the last page fully loaded; load-more requests pageNum + 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Year filter for every request, starting at the current calendar year and changed only by the
     * picker.
     */
    private int year;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, TransferRecordListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_record_list);
        initViews();
        fetchData();
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(this);
        yearTv = findViewById(R.id.year_tv);
        yearTv.setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        yearTv.setText(year + "年");
        swipeRefreshLayout = findView(R.id.swipe_refresh);
        // Pull-up is off; extra pages come through the adapter's load-more listener instead.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new TransferRecordListAdapter(recyclerView, list);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_list_view, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(() -> loadMoreData());
        recyclerView.setAdapter(adapter);
    }

    private void fetchData() {
        pageNum = 1;
        // Load-more is enabled only when exactly pageSize rows return: with pageSize 10, ten rows
        // enable it and seven or a null list disable it.
        ApiHttpClient.getInstance().getTransferRecordList(year, pageNum, pageSize, new BaseApiHttpCallback<ListWrap<TransferRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<TransferRecordInfo> data, String extra) {
                LogUtil.d("TAG", data + ", " + extra);
                adapter.setNewData(data.getList());
                if (data.getList() == null || data.getList().size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else if (data.getList().size() == pageSize) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadMoreData() {
        // pageNum is not raised before the call, so a failed or short page leaves it pointing at
        // the last full page.
        ApiHttpClient.getInstance().getTransferRecordList(year, pageNum + 1, pageSize, new BaseApiHttpCallback<ListWrap<TransferRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<TransferRecordInfo> data, String extra) {
                adapter.addData(data.getList());
                if (data.getList() == null || data.getList().isEmpty()) { //如果为空
                    adapter.loadMoreEnd();
                } else if (data.getList().size() == pageSize) {
                    // Only a full page advances the counter; for example at pageNum 2, ten rows
                    // make it 3, while four rows end loading.
                    pageNum++;
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(); //最后一个了
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String msg) {
                // pageNum is unchanged, so a retry asks for the same page again.
                adapter.loadMoreFail();
            }
        });
    }

    private void refreshData() {
        pageNum = 1;
        // Load-more is turned off while page one reloads, so the adapter does not request a later
        // page during the reload.
        adapter.setEnableLoadMore(false);
        ApiHttpClient.getInstance().getTransferRecordList(year, pageNum, pageSize, new BaseApiHttpCallback<ListWrap<TransferRecordInfo>>() {
            @Override
            public void onSuccess(ListWrap<TransferRecordInfo> data, String extra) {
                // The refresh indicator is stopped on both success and failure.
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(data.getList());
                adapter.notifyDataSetChanged();
                if (data.getList() == null || data.getList().isEmpty()) { //如果为空
                    adapter.setEnableLoadMore(false);
                } else if (data.getList().size() == pageSize) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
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
        // selectedDate starts at the current filter year, so the picker opens on it.
        if (pvTime == null) {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            pvTime = new TimePickerBuilder(this, (date, v) -> {
                selectedDate.setTime(date);
                year = selectedDate.get(Calendar.YEAR);
                yearTv.setText(year + "年");
                // Reloads from page one for the new year and replaces the existing rows.
                fetchData();
                pvTime = null;
            }).setType(new boolean[]{true, false, false, false, false, false}).setLabel("", null, null, null, null, null)
                    .setDate(selectedDate)
                    .setTitleText("选择年份")
                    .setTitleSize(22)
                    .setContentTextSize(20)
                    .setCancelColor(Color.BLACK)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .addOnCancelClickListener((view -> pvTime = null))
                    .build();
        }
        pvTime.show();
    }
}
