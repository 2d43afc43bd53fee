/*
 * Shows the signed-in account's red-packet history in one list that switches between received and
 * sent records, with a header giving the count and the total amount. Each tab has its own adapter.
 * onClick swaps the adapter on the RecyclerView and calls fetchData, pull-down calls refreshData,
 * and the adapters' load-more callback calls loadMoreData, each acting on whichever tab type
 * names. The three share pageNum, pageSize and latestRequest: each bumps latestRequest before it
 * sends, and its success handler drops any reply whose number is no longer the latest. onCreate
 * sets userName through initData before the first fetch, because every request sends it.
 */
package com.welmero.im.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.util.SpannableStringUtils;
import com.welmero.im.redpacket.adapter.RPReceiveRecordListAdapter;
import com.welmero.im.redpacket.adapter.RPSendRecordListAdapter;
import com.welmero.im.redpacket.model.ReceiveRedPacketResult;
import com.welmero.im.redpacket.model.SendedRedPacketResult;

public class RPRecordListActivity extends UI implements View.OnClickListener {

    private TextView yearTv;
    private CheckedTextView receiveBtn;
    private CheckedTextView sendBtn;
    private RecyclerView recyclerView;
    private PullToRefreshLayout swipeRefreshLayout;
    private TextView rpCountTv;
    private TextView rpTotalAmountTv;

    private RPReceiveRecordListAdapter receiveAdapter;
    private RPSendRecordListAdapter sendedAdapter;

    /**
     * Values of type. Since type starts at 0, the screen opens on the received tab.
     */
    static final int TYPE_RECEIVE = 0;
    static final int TYPE_SEND = 1;
    private int type;
    private String userName = "";
    /**
     * This is the 1-based number of the last page shown for the current tab. loadMoreData asks for
     * pageNum + 1 and only moves it forward after a full page arrives.
     */
    private int pageNum = 1;
    /**
     * This is the page size sent to the server. A reply with exactly this many rows is taken to
     * mean more pages may exist.
     */
    private int pageSize = 10;
    /**
     * Number of the latest request. A reply to an earlier one, such as the other tab's after a
     * tab switch, changes neither the page count nor the header.
     */
    private int latestRequest;

    /**
     * Starts the screen with no extras. SINGLE_TOP reuses an instance already at the top of the
     * task instead of stacking a second one.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, RPRecordListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_record_list);

        initViews();

        // Only the account name is read in initData, so either bundle, or null, gives the same
        // userName.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initData(bundle);
        } else {
            initData(savedInstanceState);
        }

        // type is still TYPE_RECEIVE here, which matches the adapter that initViews attached.
        fetchData(type);
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        yearTv = findViewById(R.id.year_tv);
        yearTv.setOnClickListener(this);

        receiveBtn = findViewById(R.id.receive_btn);
        receiveBtn.setOnClickListener(this);
        sendBtn = findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(this);

        rpTotalAmountTv = findViewById(R.id.total_amount_tv);
        rpCountTv = findViewById(R.id.rp_count_tv);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Only pull-down refresh is used; paging comes from the adapters' load-more callbacks.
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

        sendedAdapter = new RPSendRecordListAdapter(recyclerView);
        // Each adapter gets its own inflated empty view, so the two lists never share one View
        // instance.
        sendedAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_list_view, null));
        // Both adapters call the same loadMoreData, which reads type to pick the endpoint and the
        // adapter.
        sendedAdapter.setOnLoadMoreListener(() -> loadMoreData());

        receiveAdapter = new RPReceiveRecordListAdapter(recyclerView);
        receiveAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_list_view, null));
        receiveAdapter.setOnLoadMoreListener(() -> loadMoreData());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // type is 0 at this point, so the received adapter is attached first.
        recyclerView.setAdapter(type == TYPE_RECEIVE ? receiveAdapter : sendedAdapter);
    }

    private void initData(Bundle savedInstanceState) {
        userName = NimUIKit.getAccount();
    }

    /**
     * Reloads page 1 of the current tab on pull-down. Load-more is switched off while the request
     * runs, so a scroll can't append a page to rows that are about to be replaced; the success
     * handler turns it back on only when a full page came back.
     */
    private void refreshData() {
        pageNum = 1;
        int current = ++latestRequest;
        if (type == TYPE_RECEIVE) {
            receiveAdapter.setEnableLoadMore(false);
            ApiHttpClient.getInstance().getReceivePacketList(userName, pageNum, pageSize, new BaseApiHttpCallback<ReceiveRedPacketResult>() {
                @Override
                public void onSuccess(ReceiveRedPacketResult data, String msg) {
                    // The spinner is stopped before the staleness check, so an outdated reply
                    // still ends the pull gesture.
                    swipeRefreshLayout.setRefreshing(false);
                    if (current != latestRequest) return;

                    updateReceiveData(data);
                    receiveAdapter.setNewData(data.getReceivePacketVoList());
                    if (data.getReceivePacketVoList() != null && !data.getReceivePacketVoList().isEmpty()) {
                        // Example with pageSize 10: 10 rows enable load-more, while 7 rows disable
                        // it because that was the last page.
                        receiveAdapter.setEnableLoadMore(data.getReceivePacketVoList().size() == pageSize);
                    } else {
                        receiveAdapter.setEnableLoadMore(false);
                    }
                    receiveAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            sendedAdapter.setEnableLoadMore(false);
            ApiHttpClient.getInstance().getSendPacketList(userName, pageNum, pageSize, new BaseApiHttpCallback<SendedRedPacketResult>() {
                @Override
                public void onSuccess(SendedRedPacketResult data, String msg) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (current != latestRequest) return;

                    updateSendData(data);
                    sendedAdapter.setNewData(data.getSendPacketVoList());
                    // In this branch load-more stays on only when exactly pageSize rows arrive;
                    // fewer rows, or a null list, turn it off.
                    if (data.getSendPacketVoList() != null && data.getSendPacketVoList().size() >= pageSize) {
                        sendedAdapter.setEnableLoadMore(data.getSendPacketVoList().size() == pageSize);
                    } else {
                        sendedAdapter.setEnableLoadMore(false);
                    }
                    sendedAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Loads page 1 for the given tab, at start or after a tab switch, and replaces the adapter's
     * rows. Unlike refreshData, it does not touch the refresh spinner.
     */
    private void fetchData(int type) {
        pageNum = 1;
        // Bumping latestRequest here makes a still-pending reply for the other tab, or a load-more
        // in flight, get ignored when it arrives.
        int current = ++latestRequest;
        if (type == TYPE_RECEIVE) {
            ApiHttpClient.getInstance().getReceivePacketList(userName, pageNum, pageSize, new BaseApiHttpCallback<ReceiveRedPacketResult>() {
                @Override
                public void onSuccess(ReceiveRedPacketResult data, String msg) {
                    if (current != latestRequest) return;
                    updateReceiveData(data);
                    receiveAdapter.setNewData(data.getReceivePacketVoList());
                    if (data.getReceivePacketVoList() != null && !data.getReceivePacketVoList().isEmpty()) {
                        receiveAdapter.setEnableLoadMore(data.getReceivePacketVoList().size() == pageSize);
                    } else {
                        receiveAdapter.setEnableLoadMore(false);
                    }
                    receiveAdapter.notifyDataSetChanged();
                }
            });
        } else {
            ApiHttpClient.getInstance().getSendPacketList(userName, pageNum, pageSize, new BaseApiHttpCallback<SendedRedPacketResult>() {
                @Override
                public void onSuccess(SendedRedPacketResult data, String msg) {
                    if (current != latestRequest) return;
                    updateSendData(data);
                    sendedAdapter.setNewData(data.getSendPacketVoList());
                    if (data.getSendPacketVoList() != null && !data.getSendPacketVoList().isEmpty()) {
                        sendedAdapter.setEnableLoadMore(data.getSendPacketVoList().size() == pageSize);
                    } else {
                        sendedAdapter.setEnableLoadMore(false);
                    }
                    sendedAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Requests page pageNum + 1 and appends it to the current adapter. pageNum moves forward only
     * on a full page, so after a failure the next attempt asks for the same page again.
     */
    private void loadMoreData() {
        int current = ++latestRequest;
        if (type == TYPE_RECEIVE) {
            ApiHttpClient.getInstance().getReceivePacketList(userName, pageNum + 1, pageSize, new BaseApiHttpCallback<ReceiveRedPacketResult>() {
                @Override
                public void onSuccess(ReceiveRedPacketResult data, String msg) {
                    // A tab switch or refresh since this request makes the reply stale; appending
                    // it could put rows into the wrong list.
                    if (current != latestRequest) return;
                    // The header is rewritten from every page, so its count and total always come
                    // from the latest reply.
                    updateReceiveData(data);
                    receiveAdapter.addData(data.getReceivePacketVoList());
                    if (data.getReceivePacketVoList() != null && !data.getReceivePacketVoList().isEmpty()) {
                        // Example with pageSize 10 and pageNum 1: 10 rows on page 2 set pageNum to
                        // 2 and allow another load, while 4 rows or none end paging.
                        if (data.getReceivePacketVoList().size() == pageSize) {
                            pageNum++;
                            receiveAdapter.loadMoreComplete();
                        } else {
                            receiveAdapter.loadMoreEnd();
                        }
                    } else {
                        receiveAdapter.loadMoreEnd();
                    }
                    receiveAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    receiveAdapter.loadMoreFail();
                }
            });
        } else {
            ApiHttpClient.getInstance().getSendPacketList(userName, pageNum + 1, pageSize, new BaseApiHttpCallback<SendedRedPacketResult>() {
                @Override
                public void onSuccess(SendedRedPacketResult data, String msg) {
                    if (current != latestRequest) return;
                    updateSendData(data);
                    sendedAdapter.addData(data.getSendPacketVoList());
                    if (data.getSendPacketVoList() != null && !data.getSendPacketVoList().isEmpty()) {
                        if (data.getSendPacketVoList().size() == pageSize) {
                            pageNum++;
                            sendedAdapter.loadMoreComplete();
                        } else {
                            sendedAdapter.loadMoreEnd();
                        }
                    } else {
                        sendedAdapter.loadMoreEnd();
                    }
                    sendedAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    sendedAdapter.loadMoreFail();
                }
            });
        }
    }

    /**
     * Fills the header from a sent-records reply. rpCountTv gets "发出", then the count, then
     * "个红包，共", with a color set after the count is appended, and the total amount goes into its
     * own view.
     */
    private void updateSendData(SendedRedPacketResult data) {
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("发出")
                .append(data.getSendPacketSize() + "")
                .setForegroundColor(getResources().getColor(R.color.color_FF224C))
                .append("个红包，共")
                .create();
        rpCountTv.setText(builder);
        rpTotalAmountTv.setText(data.getTotalSendAmt() + "");
    }

    /**
     * Same layout as updateSendData, but it starts with "收到" and uses the received count and
     * total.
     */
    private void updateReceiveData(ReceiveRedPacketResult data) {
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("收到")
                .append(data.getReceivePacketSize() + "")
                .setForegroundColor(getResources().getColor(R.color.color_FF224C))
                .append("个红包，共")
                .create();
        rpCountTv.setText(builder);
        rpTotalAmountTv.setText(data.getTotalReceiveAmt() + "");
    }

    @Override
    public void onClick(View v) {
        // Taps on the year label do nothing.
        int id = v.getId();
        if (id == R.id.year_tv) {
            return;
        }
        if (id == R.id.receive_btn) {
            // Tapping the tab that is already showing does nothing, so no duplicate request is
            // sent.
            if (type != TYPE_RECEIVE) {
                receiveBtn.setChecked(true);
                sendBtn.setChecked(false);

                type = TYPE_RECEIVE;
                // The adapter is swapped before fetching so the reply lands in the list on screen.
                // The other adapter keeps its old rows until its tab is chosen again and
                // refetched.
                recyclerView.setAdapter(receiveAdapter);
                pageNum = 1;
                fetchData(type);
            }
        } else if (id == R.id.send_btn) {
            if (type != TYPE_SEND) {
                sendBtn.setChecked(true);
                receiveBtn.setChecked(false);

                type = TYPE_SEND;
                recyclerView.setAdapter(sendedAdapter);
                pageNum = 1;
                fetchData(type);
            }
        }
    }
}
