/*
 * Shows the user's red-packet records as a paged list under a header with the total amount, an
 * invite button and a withdraw button. onCreate binds the content views, wires the header views
 * through findViewHeader, sets up load-more and sends the first request. httpPost builds each page
 * request from the shared paramMap, and handlerMessage parses the JSON reply, updates the total
 * and replaces or appends entries. onLoadMoreRequested advances page and repeats the request. The
 * invite button requests a link that opens in a web view, and the withdraw button opens the
 * withdrawal or login screen.
 */
package com.ralrora.assistantaz.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.RedPacketRecordAdapter;
import com.ralrora.assistantaz.bean.H5Link;
import com.ralrora.assistantaz.bean.RedPacketRecordData;
import com.ralrora.assistantaz.data.DateStorage;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketRecordlActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView redpacket_record_recycler;
    /**
     * bar and back are bound from the content view by the view binder, unlike the header views
     * found through findViewHeader.
     */
    View bar;
    LinearLayout back;
    RedPacketRecordAdapter redPacketRecordAdapter;

    TextView bottom_invite_btn, bottom_invite_title2, redpacket_total;
    TextView withdraw_btn;
    /**
     * findViewHeader searches only this header view, so it must be inflated before any lookup;
     * setHeaderView attaches it to the adapter.
     */
    View detailHeadView = null;
    private TextPaint tp;
    /**
     * Holds the most recently parsed page, which is what the adapter receives each time.
     */
    private ArrayList<RedPacketRecordData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_record);
        detailHeadView = View.inflate(this, R.layout.activity_redpacket_record_headview, null);

        ButterKnife.bind(this);
        redpacket_total = findViewHeader(R.id.redpacket_total);
        bottom_invite_btn = findViewHeader(R.id.bottom_invite_btn);
        withdraw_btn = findViewHeader(R.id.withdraw_btn);
        bottom_invite_title2 = findViewHeader(R.id.bottom_invite_title2);
        // The reward amount in this text comes from the intent's firstBuy extra.
        bottom_invite_title2.setText("成功邀请好友注册并完成首购奖" + getIntent().getStringExtra("firstBuy")+"元");

        bottom_invite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paramMap is shared with httpPost, so clearing it keeps startindex and pagesize
                // out of the invite request.
                paramMap.clear();
                paramMap.put("type", "12");
                NetworkRequest.getInstance().POST(handler, paramMap, "GetH5Invite", HttpCommon.GetH5);

            }
        });

        withdraw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes to WithdrawalsActivity with widthdrawpos set to "2";
                // anyone else is sent to LoginActivity.
                if (DateStorage.getLoginStatus()) {
                    Intent intent = new Intent(RedPacketRecordlActivity.this, WithdrawalsActivity.class);
                    intent.putExtra("widthdrawpos", "2");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(RedPacketRecordlActivity.this, LoginActivity.class));
                }
            }
        });
        // Below Lollipop the status-bar spacer is hidden; when a status bar height is known, the
        // spacer is sized to it, and this requires its parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            linearParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(linearParams);
        }

        redpacket_record_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        redPacketRecordAdapter = new RedPacketRecordAdapter(this);
        redpacket_record_recycler.setAdapter(redPacketRecordAdapter);
        // Load-more fires when five items remain, and it is turned off when the first page does
        // not fill the screen.
        redPacketRecordAdapter.setPreLoadNumber(5);
        redPacketRecordAdapter.setOnLoadMoreListener(this, redpacket_record_recycler);
        redPacketRecordAdapter.disableLoadMoreIfNotFullPage();
        redPacketRecordAdapter.setHeaderView(detailHeadView);

        tp = redpacket_total.getPaint();
        tp.setFakeBoldText(true);

        // handlerMessage dismisses this dialog on every message, whatever its kind.
        showDialog();
        httpPost();
    }

    //recycler装配列表
    @Override
    public void handlerMessage(Message msg) {
        dismissDialog();
        if (msg.what == LogicActions.RedPackageRecordSuccess) {
            try {
                JSONObject jo = (JSONObject) msg.obj;
                // Each page reply rewrites the total from its amount field, so later pages refresh
                // it too.
                redpacket_total.setText("¥" + jo.optString("amount"));
                // fastjson maps each element of redPackages to RedPacketRecordData. If that key is
                // missing, getJSONArray throws JSONException, which is logged after the total has
                // already been set.
                list = (ArrayList<RedPacketRecordData>) JSON.parseArray(jo.getJSONArray("redPackages").toString(), RedPacketRecordData.class);

                // Page 1 replaces the list and later pages append to it; an empty page calls
                // loadMoreEnd, so no further load-more requests follow.
                if (list.size() > 0) {
                    if (page > 1) {
                        redPacketRecordAdapter.addData(list);
                    } else {
                        redPacketRecordAdapter.setNewData(list);
                    }
                    redPacketRecordAdapter.loadMoreComplete();
                } else {
                    redPacketRecordAdapter.loadMoreEnd();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (msg.what == LogicActions.GetH5InviteSuccess) {
            ArrayList<H5Link> list = (ArrayList<H5Link>) msg.obj;
            // An empty link list opens nothing; otherwise the first link's URL goes to
            // WebViewActivity with its title shown.
            if (list.size() > 0) {
                startActivity(new Intent(RedPacketRecordlActivity.this, WebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, list.get(0).getUrl()));

            }
        }
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void onViewClicked(View view) {
        // Only the back id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.back:
                isFinish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised first, so the request asks for the next page and the reply is
        // appended.
        page += 1;
        httpPost();
    }

    public <T extends View> T findViewHeader(int resourceId) {
        return detailHeadView.findViewById(resourceId);
    }

    public void httpPost() {
        paramMap.clear();
        // The page counter itself is sent as startindex, together with the page size.
        paramMap.put("startindex", "" + page);
        paramMap.put("pagesize", "" + pageSize);
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPackageRecord", HttpCommon.RedPackageRecord);
    }
}
