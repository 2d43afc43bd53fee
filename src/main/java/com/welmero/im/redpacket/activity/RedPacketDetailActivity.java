/*
 * Shows one red packet's details, fetched by the id carried in the launching intent: the sender, a
 * result line, the amount this account got and, where it applies, the list of claimers. onCreate
 * reads the id and an openFirstIn flag, shows a progress dialog and calls fetchData. fetchData's
 * success handler either repeats the request or hides the dialog and passes the reply to
 * showDetail. showDetail chooses texts and visibilities by packet type and by whether this account
 * is the receiver. A header link opens RPRecordListActivity.
 */
package com.welmero.im.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.common.util.FastClickListener;
import com.welmero.im.redpacket.RedPacketConstant;
import com.welmero.im.redpacket.adapter.RedPacketDetailListAdapter;
import com.welmero.im.redpacket.model.RedPacketDetail;

import java.util.Locale;

public class RedPacketDetailActivity extends UI {

    private HeadImageView headImageView;
    private TextView rpTitleTv;
    private TextView rpResultTv;
    private TextView tipTv;

    // grab view
    private LinearLayout grabAmountLayout;
    private TextView tvRemark;
    private TextView tvAmount;

    private LinearLayout listLayout;
    private PullToRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RedPacketDetailListAdapter adapter;

    /**
     * These are extra fetches allowed while openFirstIn is set, so there are at most 4 requests in
     * all.
     */
    private int retryCount = 3;
    private String redPacketId;
    /**
     * When true, a reply that does not yet mark the packet as grabbed is fetched again instead of
     * being shown.
     */
    private boolean openFirstIn;

    /**
     * Opens the screen without the refetch behavior.
     */
    public static void openActivity(Context context, String redPacketId) {
        openActivity(context, redPacketId, false);
    }

    /**
     * Both values travel as extras, which onCreate hands to initData.
     */
    public static void openActivity(Context context, String redPacketId, boolean openFirstIn) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putString(RedPacketConstant.KEY_RED_PACKET_ID, redPacketId);
        bundle.putBoolean(RedPacketConstant.KEY_OPEN_FIRST_IN, openFirstIn);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);

        initViews();

        // Falls back to the saved state when the intent carries no extras; a null bundle leaves
        // redPacketId null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initData(bundle);
        } else {
            initData(savedInstanceState);
        }

        DialogMaker.showProgressDialog(this, null);
        fetchData();
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        findViewById(R.id.detail_tv).setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                RPRecordListActivity.openActivity(RedPacketDetailActivity.this);
            }
        });

        headImageView = findViewById(R.id.imageViewHeader);
        rpTitleTv = findViewById(R.id.rp_title_tv);
        tvRemark = findView(R.id.tv_remark);
        tvAmount = findView(R.id.tv_amount);

        grabAmountLayout = findView(R.id.grab_amount_layout);

        listLayout = findView(R.id.list_layout);
        rpResultTv = findViewById(R.id.rp_result_tv);
        tipTv = findViewById(R.id.tip_tv);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Both pull gestures are off, so the layout only hosts the list.
        swipeRefreshLayout.setPullDownEnable(false);
        swipeRefreshLayout.setPullUpEnable(false);

        recyclerView = findViewById(R.id.recycler_view);
        adapter = new RedPacketDetailListAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData(Bundle bundle) {
        if (bundle != null) {
            redPacketId = bundle.getString(RedPacketConstant.KEY_RED_PACKET_ID);
            openFirstIn = bundle.getBoolean(RedPacketConstant.KEY_OPEN_FIRST_IN);
        }
    }

    private void fetchData() {
        ApiHttpClient.getInstance().redPacketDetail(redPacketId, new BaseApiHttpCallback<RedPacketDetail>() {
            @Override
            public void onSuccess(RedPacketDetail data, String msg) {
                // Retries run back to back with no delay. Example: with the flag set and three
                // replies not yet grabbed, retryCount reaches 0 and the fourth reply is shown
                // whatever it says.
                if (openFirstIn && data != null && !data.isGrabRedPacketStatus() && retryCount > 0) {
                    retryCount--;
                    fetchData();
                } else {
                    // Clearing the flag stops any later fetch from retrying.
                    openFirstIn = false;
                    hideLoading();
                    showDetail(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure only the dialog is closed; the views keep their layout defaults.
                hideLoading();
            }
        });
    }

    private void hideLoading() {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
    }

    private void showDetail(RedPacketDetail data) {
        if (data == null) return;

        // A luck-based packet (RP_TYPE_PIN) always shows the claimer list and a claimed count.
        // Other types depend on whether this account is the receiver.
        if (RedPacketConstant.RP_TYPE_PIN.equals(data.getType())) {
            rpTitleTv.setText(getString(R.string.who_send_rp, data.getNickName()));
            grabAmountLayout.setVisibility(View.GONE);

            listLayout.setVisibility(View.VISIBLE);
            if (data.getStock() == 0) {
                rpResultTv.setText(getString(R.string.rp_open_info_done, data.getTotal(), data.getAmount(),
                        formatTimestamp(data.getTotalTimestamp())));
            } else {
                // Example: total 5, stock 2, amount "10.00" and remainAmount "3.50" give 3 of 5
                // claimed, for 6.5 out of 10.00. A missing remainAmount counts as 0, while a
                // non-numeric amount makes parseDouble throw NumberFormatException.
                double amount = Double.parseDouble(data.getAmount());
                double remainAmount = Double.parseDouble(data.getRemainAmount() != null ? data.getRemainAmount() : "0");
                rpResultTv.setText(getString(R.string.rp_open_info_not_done,
                        data.getTotal() - data.getStock(),
                        data.getTotal(),
                        (amount - remainAmount),
                        data.getAmount()
                ));
            }
            adapter.setRpType(data.getType());
            adapter.setNewData(data.getGrabAmtUserVoList());
        } else {
            // The receiver sees the sender in the title and sees the grab panel only once the
            // packet is grabbed. Other accounts see the nickname and the claimer list.
            if (NimUIKit.getAccount().equals(data.getReceiveId())) { // 本人是接收方
                rpTitleTv.setText(getString(R.string.who_send_rp, data.getNickName()));
                grabAmountLayout.setVisibility(data.isGrabRedPacketStatus() ? View.VISIBLE : View.GONE);
            } else {
                rpTitleTv.setText(data.getNickName());
                adapter.setRpType(data.getType());
                adapter.setNewData(data.getGrabAmtUserVoList());
            }

            // stock is the unclaimed count. Above 0, the text shows the amount as waiting and the
            // tip is displayed; at 0, it shows the claimed count and reveals the list.
            if (data.getStock() > 0) {
                rpResultTv.setText(String.format(Locale.getDefault(), "红包金额%s元，等待对方领取", data.getAmount()));
                tipTv.setVisibility(View.VISIBLE);
            } else {
                rpResultTv.setText(String.format(Locale.getDefault(), "%d人已领取，共%s元", data.getTotal() - data.getStock(), data.getAmount()));
                listLayout.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.GONE);
            }
        }

        tvAmount.setText(data.getGrabRedPacketAmount());
        tvRemark.setText(data.getNote());

        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            headImageView.loadAvatar(data.getAvatarUrl());
        }

    }

    /**
     * Turns a duration in milliseconds into its largest whole unit and drops the remainder: 90,000
     * gives "1分钟" and 5,400,000 gives "1小时". The day test is strict, so exactly 86,400,000 gives
     * "24小时".
     */
    private String formatTimestamp(long timestamp) {
        String timeString;
        if (timestamp > 24 * 60 * 60 * 1000) {
            timeString = (int) (timestamp / (24 * 60 * 60 * 1000)) + "天";
        } else if (timestamp >= 60 * 60 * 1000) {
            timeString = (int) (timestamp / (60 * 60 * 1000)) + "小时";
        } else if (timestamp >= 60 * 1000) {
            timeString = (int) (timestamp / (60 * 1000)) + "分钟";
        } else if (timestamp >= 1000) {
            timeString = (int) (timestamp / 1000) + "秒";
        } else {
            timeString = (int) timestamp + "毫秒";
        }
        return timeString;
    }
}
