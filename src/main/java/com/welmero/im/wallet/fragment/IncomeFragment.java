/*
 * Shows one month's income bills as a paged list, with a count and a total, filtered by month and
 * by transaction type. findViews sets up the views, the listeners and yearMonth for the current
 * month, and then fetchData loads page 1. The three request methods share yearMonth, tradeType and
 * pageNum. fetchData and refreshData go back to page 1 and replace the adapter's list, while
 * loadMoreData fetches pageNum + 1 and appends. The month picker and the type menu change the
 * filters and refetch, and expense_ctv asks TransactionDetailActivity to swap screens.
 */
package com.welmero.im.wallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.wallet.activity.TransactionDetailActivity;
import com.welmero.im.wallet.adapter.BillRecordListAdapter;
import com.welmero.im.wallet.model.BillInfo;
import com.welmero.im.wallet.model.BillRecordResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 收入
 */
public class IncomeFragment extends TFragment implements View.OnClickListener {

    private static final String TAG = IncomeFragment.class.getSimpleName();

    private TextView dateTv;

    private TextView transactionTypeTv;

    /**
     * Holds months as a four-digit year, "-", and a two-digit month. selectYearMonth relies on
     * this shape when it splits the text.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

    private TextView countTv;

    private TextView totalAmountTv;

    private PullToRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;

    private List<BillInfo> list;

    private BillRecordListAdapter adapter;

    /**
     * Non-null only while a picker has been built and is neither confirmed nor cancelled. Each
     * time it is rebuilt, it starts from the latest yearMonth.
     */
    private TimePickerView pvTime;

    /**
     * The month filter for all requests. findViews sets it to the current month, and after that
     * only the picker changes it.
     */
    private String yearMonth;

    private CheckedTextView expenseCtv;

    /**
     * Passed as-is as the type filter. -1 is the default and also the first menu item's tag, so
     * choosing that item matches the initial state.
     */
    private int tradeType = -1;

    // 当前页码
    private int pageNum = 1;
    // 每次加载条目数
    private final int pageSize = 10;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, container, false);
    }

    /**
     * Views and the adapter must exist before fetchData, because its callback updates them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        fetchData();
    }

    private void findViews() {
        expenseCtv = findView(R.id.expense_ctv);
        dateTv = findView(R.id.date_tv);
        yearMonth = dateFormat.format(Calendar.getInstance().getTime());
        dateTv.setText(yearMonth);

        countTv = findView(R.id.count_tv);
        totalAmountTv = findView(R.id.total_amount_tv);
        transactionTypeTv = findView(R.id.transaction_type_tv);

        swipeRefreshLayout = findView(R.id.swipe_refresh);
        // Pull-up refresh is disabled, because paging goes through the adapter's load-more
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

        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter owns the rows shown. setNewData replaces them, addData appends, and the
        // loadMore* calls set the footer state.
        adapter = new BillRecordListAdapter(recyclerView, list);
        adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_view, null));
        // Fires when the user scrolls to the end of the list while load-more is enabled.
        adapter.setOnLoadMoreListener(() -> loadMoreData());
        recyclerView.setAdapter(adapter);

        findView(R.id.back_iv).setOnClickListener(this);
        expenseCtv.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        transactionTypeTv.setOnClickListener(this);
    }

    /**
     * The values are the server's totals for the filtered month, not sums of the loaded rows. The
     * amount string is shown as received, after a yuan sign.
     */
    private void updateTotal(int count, String totalAmount) {
        countTv.setText(String.format(Locale.CHINA, "共收入%d笔，合计", count));
        totalAmountTv.setText("¥" + totalAmount);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            getActivity().finish();
        } else if (id == R.id.expense_ctv) {
            ((TransactionDetailActivity) getActivity()).changeFragment();
        } else if (id == R.id.date_tv) {
            selectYearMonth();
        } else if (id == R.id.transaction_type_tv) {
            showTradeTypePopupWindow(v);
        }
    }

    /**
     * Runs on first load and after any filter change. It resets to page 1 and replaces the list.
     */
    private void fetchData() {
        pageNum = 1;
        // All three requests in this fragment pass the bill type TRANSACTION_INCOME, so the first
        // page, refreshes and later pages come from the same list. The expense screen passes
        // TRANSACTION_EXPENSE here.
        ApiHttpClient.getInstance().getBillRecordList(TransactionDetailActivity.TRANSACTION_INCOME, yearMonth, tradeType, pageNum, pageSize,
                new BaseApiHttpCallback<BillRecordResult>() {
                    @Override
                    public void onSuccess(BillRecordResult data, String msg) {
                        updateTotal(data.getTotalCount(), data.getTotalAmount());
                        // A missing page object updates only the totals and leaves the rows and
                        // the load-more state untouched.
                        if (data.getBillRecordPageVo() != null) {
                            adapter.setNewData(data.getBillRecordPageVo().getList());
                            // Fewer than pageSize rows means no further page. For example, 4 rows
                            // ends paging, while exactly 10 rows turns load-more on.
                            if (data.getBillRecordPageVo().getList() == null || data.getBillRecordPageVo().getList().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else if (data.getBillRecordPageVo().getList().size() == pageSize) {
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Handles pull-down refresh. The current page is kept in lastPage for the failure path.
     */
    private void refreshData() {
        int lastPage = pageNum;
        pageNum = 1;
        // Load-more stays off while the refresh runs, so scrolling cannot request page 2 of a list
        // that is about to be replaced. A full first page or a failed refresh re-enables it.
        adapter.setEnableLoadMore(false);
        ApiHttpClient.getInstance().getBillRecordList(TransactionDetailActivity.TRANSACTION_INCOME, yearMonth, tradeType, pageNum, pageSize,
                new BaseApiHttpCallback<BillRecordResult>() {
                    @Override
                    public void onSuccess(BillRecordResult data, String msg) {
                        updateTotal(data.getTotalCount(), data.getTotalAmount());
                        // The spinner is stopped first, so it also stops when the page object is
                        // null.
                        swipeRefreshLayout.setRefreshing(false);
                        if (data.getBillRecordPageVo() != null) {
                            adapter.setNewData(data.getBillRecordPageVo().getList());
                            adapter.notifyDataSetChanged();
                            // An empty list ends paging, a full page of 10 turns load-more back
                            // on, and 1 to 9 rows end paging.
                            if (data.getBillRecordPageVo().getList() == null || data.getBillRecordPageVo().getList().isEmpty()) {
                                adapter.loadMoreEnd();
                            } else if (data.getBillRecordPageVo().getList().size() == pageSize) {
                                adapter.setEnableLoadMore(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The old list stays on screen, so paging goes on after its last page.
                        pageNum = lastPage;
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Requests the page after pageNum. The increment happens only on success, so after a failure
     * the same page is asked for again. For example, with pageNum 1 it requests page 2, and on
     * success pageNum is 2.
     */
    private void loadMoreData() {
        ApiHttpClient.getInstance().getBillRecordList(TransactionDetailActivity.TRANSACTION_INCOME, yearMonth, tradeType, pageNum + 1, pageSize,
                new BaseApiHttpCallback<BillRecordResult>() {
                    @Override
                    public void onSuccess(BillRecordResult data, String msg) {
                        updateTotal(data.getTotalCount(), data.getTotalAmount());
                        if (data.getBillRecordPageVo() != null) {
                            pageNum ++;
                            // Appends the rows below those already loaded.
                            adapter.addData(data.getBillRecordPageVo().getList());
                            if (data.getBillRecordPageVo().getList() == null || data.getBillRecordPageVo().getList().isEmpty()) {
                                adapter.loadMoreEnd();
                            } else if (data.getBillRecordPageVo().getList().size() == pageSize) {
                                // A full page resets the footer so another load can trigger.
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // Shows the footer's failed state, and pageNum stays as it was.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * 选择年月
     */
    private void selectYearMonth() {
        // The current yearMonth is turned back into a Calendar so that the picker opens on the
        // month shown.
        if (pvTime == null) {
            Calendar selected = Calendar.getInstance();
            if (yearMonth != null) {
                String[] split = yearMonth.split("-");
                if (split.length == 2 ) {
                    int year = Integer.parseInt(split[0]);
                    // Calendar.MONTH counts from 0 but the text counts from 1. For example, "-11"
                    // parses to 11 and is set as 10.
                    int month = Integer.parseInt(split[1]);
                    // Day 1 first, so that a short month does not roll over into the next.
                    selected.set(Calendar.DAY_OF_MONTH, 1);
                    selected.set(Calendar.YEAR, year);
                    selected.set(Calendar.MONTH, month - 1);
                }
            }

            // Confirming formats the chosen date, shows it, and refetches from page 1. Outside
            // taps do not close the dialog, and both confirm and cancel null pvTime.
            pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
                yearMonth = dateFormat.format(date);
                dateTv.setText(yearMonth);
                fetchData();
                pvTime = null;
            }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年、月
                    .setLabel("", "", null, null, null, null)
                    .setDate(selected)
                    .setTitleText("选择年月")
                    .setTitleSize(22)
                    .setContentTextSize(20)
                    .setCancelColor(Color.BLACK)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .addOnCancelClickListener(v -> pvTime = null)
                    .build();
        }
        // Shows the picker just built, or the one still held if it was neither confirmed nor
        // cancelled.
        pvTime.show();
    }

    /**
     * 显示交易类型筛选框
     */
    private void showTradeTypePopupWindow(View anchorView) {
        // Rebuilt on each tap. This menu lists two tags that the expense screen lacks, and omits
        // one that the expense screen offers. The chosen tag is sent as tradeType.
        List<PopupMenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new PopupMenuItem(-1, "全部交易类型"));
        menuItemList.add(new PopupMenuItem(2, "红包"));
        menuItemList.add(new PopupMenuItem(3, "转账"));
        menuItemList.add(new PopupMenuItem(0, "充值"));
        menuItemList.add(new PopupMenuItem(4, "退款"));
        NIMPopupMenu popupMenu = new NIMPopupMenu(getActivity(), menuItemList, new NIMPopupMenu.MenuItemClickListener() {
            @Override
            public void onItemClick(PopupMenuItem item) {
                // Stored before fetchData, so that the new request uses the selected type.
                tradeType = item.getTag();
                transactionTypeTv.setText(item.getTitle());
                fetchData();
            }
        });
        popupMenu.show(anchorView);
    }
}
