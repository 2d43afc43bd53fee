/*
 * Shows a paged list of system notices and opens SystemNoticeDetailActivity for the tapped item.
 * Data arrives in pages of pageSize items. fetchData and refreshData load page 1 and replace the
 * adapter's data, and loadMoreData appends the next page. pageNum holds the last page that came
 * back full. The adapter's load-more is switched on only while the last page had exactly pageSize
 * items, and a shorter or empty page ends paging.
 */
package com.welmero.im.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.ui.recyclerview.listener.OnItemClickListener;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.api.ListWrap;
import com.welmero.im.notice.adapter.SystemNoticeListAdapter;
import com.welmero.im.notice.model.SystemNoticeInfo;

import java.util.List;

public class SystemNoticeListActivity extends UI {

	private PullToRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;

	private SystemNoticeListAdapter adapter;

	private List<SystemNoticeInfo> list;

	/**
	 * Index of the last full page loaded. It resets to 1 on every first-page load and advances
	 * only in loadMoreData.
	 */
	private int pageNum = 1;
	private int pageSize = 10;

	public static void openActivity(Activity activity) {
		Intent intent = new Intent(activity, SystemNoticeListActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_notice_list);
		initViews();
		fetchData();
	}

	private void initViews() {
		findViewById(R.id.back_iv).setOnClickListener(view -> finish());
		swipeRefreshLayout = findView(R.id.swipe_refresh);
		// Pull-up is turned off because paging runs through the adapter's load-more listener
		// instead.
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
		recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dip2px(17), ScreenUtil.dip2px(14), true));
		adapter = new SystemNoticeListAdapter(recyclerView, list);
		adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_list_view, null));
		adapter.setOnLoadMoreListener(() -> loadMoreData());
		recyclerView.setAdapter(adapter);

		recyclerView.addOnItemTouchListener(new OnItemClickListener<SystemNoticeListAdapter>() {
			@Override
			public void onItemClick(SystemNoticeListAdapter adapter, View view, int position) {
				// The notice is taken from the adapter's current data, so the position indexes the
				// loaded and appended pages.
				SystemNoticeInfo noticeInfo = adapter.getData().get(position);
				SystemNoticeDetailActivity.openActivity(SystemNoticeListActivity.this, noticeInfo.getId());
			}
		});
	}

	/**
	 * Loads the first page when the screen opens. Unlike refreshData, it has no failure handler,
	 * so on error the list stays as the adapter was built.
	 */
	private void fetchData() {
		pageNum = 1;
		ApiHttpClient.getInstance().getSystemNoticeList(pageNum, pageSize, new BaseApiHttpCallback<ListWrap<SystemNoticeInfo>>() {
			@Override
			public void onSuccess(ListWrap<SystemNoticeInfo> data, String message) {
				adapter.setNewData(data.getList());
				// For example, with pageSize 10, a page of 10 items enables load more. A page of 7
				// or 12 items, or a null list, disables it.
				if (data.getList() != null && data.getList().size() >= pageSize) {
					if (data.getList().size() == pageSize) {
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

	private void refreshData() {
		pageNum = 1;
		// Load more is turned off first, so a scroll during the refresh cannot ask for page 2
		// against data that is about to be replaced.
		adapter.setEnableLoadMore(false);
		ApiHttpClient.getInstance().getSystemNoticeList(pageNum, pageSize, new BaseApiHttpCallback<ListWrap<SystemNoticeInfo>>() {
			@Override
			public void onSuccess(ListWrap<SystemNoticeInfo> data, String message) {
				// The spinner is stopped on both success and failure, so a pull gesture never
				// leaves it running.
				swipeRefreshLayout.setRefreshing(false);
				adapter.setNewData(data.getList());
				adapter.notifyDataSetChanged();
				if (data.getList() != null && !data.getList().isEmpty()) {
					if (data.getList().size() == pageSize) {
						adapter.setEnableLoadMore(true);
					} else {
						adapter.setEnableLoadMore(false);
					}
				} else {
					adapter.setEnableLoadMore(false);
				}
			}

			@Override
			public void onFailed(int errorCode, String errorMsg) {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	private void loadMoreData() {
		// Asks for the page after pageNum without changing pageNum yet, so a failed or short page
		// leaves it where it was.
		ApiHttpClient.getInstance().getSystemNoticeList(pageNum + 1, pageSize, new BaseApiHttpCallback<ListWrap<SystemNoticeInfo>>() {
			@Override
			public void onSuccess(ListWrap<SystemNoticeInfo> data, String message) {
				adapter.addData(data.getList());
				if (data.getList() != null && !data.getList().isEmpty()) {
					if (data.getList().size() == pageSize) {
						// For example, with pageSize 10, page 2 returning 10 items sets pageNum to
						// 2 and keeps paging. If it returns 4 items, loadMoreEnd stops paging and
						// pageNum stays 1.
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
			public void onFailed(int errorCode, String errorMsg) {
				// After a failure, pageNum is unchanged, so a retry asks for the same page again.
				adapter.loadMoreFail();
			}
		});
	}

}
