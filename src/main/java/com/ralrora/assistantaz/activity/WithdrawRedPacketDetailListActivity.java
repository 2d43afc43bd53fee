/*
 * Lists the user's red-packet withdrawal records one page at a time. onCreate requests the first
 * page. Each load-more from the adapter advances page and requests again. handlerMessage either
 * replaces or appends rows and tells the adapter whether more pages remain. The page, pageSize,
 * paramMap, handler and login it uses belong to the base activity.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.adapter.WithdrawRedPacketDetailAdapter;
import com.ralrora.assistantaz.bean.WithdrawalsListRedPacket;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import java.util.ArrayList;

/**
 * 红包提现记录，分页
 */
public class WithdrawRedPacketDetailListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private WithdrawRedPacketDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_redpacket_list);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        RecyclerView recycler = findViewById(R.id.withdraw_redpacket_recycler);
        recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        adapter = new WithdrawRedPacketDetailAdapter(this);
        recycler.setAdapter(adapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd is called.
        adapter.setOnLoadMoreListener(this, recycler);
        // Shown when the bound list is empty, for example when the first page returns no records.
        adapter.setEmptyView(View.inflate(this, R.layout.view_empty_withdraw, null));
        httpPost();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is sent as startindex, so it is advanced before the request.
        page += 1;
        httpPost();
    }

    private void httpPost() {
        // paramMap is shared by the activity, so it is cleared to keep earlier keys out of this
        // request.
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("startindex", "" + page);
        paramMap.put("pagesize", "" + pageSize);
        // The reply arrives on handler and is matched in handlerMessage by
        // LogicActions.RedPacketWithdrawalsListSuccess.
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPacketWithdrawalsList", HttpCommon.RedPacketWithdrawalsList);
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == LogicActions.RedPacketWithdrawalsListSuccess) {
            ArrayList<WithdrawalsListRedPacket> list = (ArrayList<WithdrawalsListRedPacket>) msg.obj;
            // Later pages are appended. The first page replaces the list, which also clears rows
            // from any earlier load.
            if (page > 1) {
                adapter.addData(list);
            } else {
                adapter.setNewData(list);
            }
            // A short page means there is nothing further. For example, with pageSize 10, a page
            // of 4 rows ends load-more, while exactly 10 rows keeps it active, and the next
            // request may then return an empty page that ends it.
            if (list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
