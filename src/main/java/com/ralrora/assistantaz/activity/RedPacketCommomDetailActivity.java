/*
 * Shows a paged list of red-packet detail entries under a header that shows an amount passed in by
 * the caller. onCreate inflates the header, wires its views, sets up the recycler with load-more
 * and sends the first request. httpPost builds each page request from the shared paramMap and page
 * counters, and handlerMessage takes the replies and replaces or appends list data. Scrolling near
 * the end calls onLoadMoreRequested, which advances page and repeats the request. The invite link
 * in the header sends a separate request, and its reply opens the first returned URL in a web
 * view.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.RedPacketDetailAdapter;
import com.ralrora.assistantaz.bean.H5Link;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import java.util.ArrayList;

/**
 * As the adapter's load-more listener, the activity drives paging; item clicks are accepted but do
 * nothing.
 */
public class RedPacketCommomDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView redpacket_detail_recycler;
    View bar;
    LinearLayout back;
    TextView hasgetmoney_title, hasgetmoney, detail_invite;
    TextPaint tp;

    RedPacketDetailAdapter redPacketDetailAdapter;
    /**
     * findViewHeader searches only this view, so it must be inflated before any header lookup in
     * onCreate.
     */
    View headView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacket_detail);
        // Inflated with no parent, so it stays detached until setHeaderView adds it to the adapter
        // later in onCreate.
        headView = View.inflate(this, R.layout.activity_redpacket_detail_headview, null);
        // Only the recycler is bound from the content view; bar, back and the labels are looked up
        // in the header instead.
        ButterKnife.bind(this);
        bar = findViewHeader(R.id.bar);
        back = findViewHeader(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinish();
            }
        });
        detail_invite = findViewHeader(R.id.detail_invite);
        hasgetmoney = findViewHeader(R.id.hasgetmoney);
        hasgetmoney_title = findViewHeader(R.id.hasgetmoney_title);
        // Fake bold is applied to the paint of both amount labels, reusing tp for each.
        tp = hasgetmoney.getPaint();
        tp.setFakeBoldText(true);
        tp = hasgetmoney_title.getPaint();
        tp.setFakeBoldText(true);
        hasgetmoney.setText("¥" + getIntent().getStringExtra("mny"));
        // Below Lollipop the header's status-bar spacer is hidden; when a status bar height is
        // known, the spacer is also sized to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        if (Variable.statusBarHeight > 0) {
            // The cast requires bar's parent in the header layout to be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            linearParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(linearParams);
        }

        detail_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paramMap is shared with httpPost, so clearing it first keeps the paging keys out
                // of the invite request.
                paramMap.clear();
                paramMap.put("type", "12");
                NetworkRequest.getInstance().POST(handler, paramMap, "GetH5Invite", HttpCommon.GetH5);

            }
        });

        redpacket_detail_recycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(this, false));
        redPacketDetailAdapter = new RedPacketDetailAdapter(this);
        redpacket_detail_recycler.setAdapter(redPacketDetailAdapter);
        // Load-more fires when five items remain before the end, and disableLoadMoreIfNotFullPage
        // turns it off when the first page does not fill the screen.
        redPacketDetailAdapter.setPreLoadNumber(5);
        redPacketDetailAdapter.setOnLoadMoreListener(this, redpacket_detail_recycler);
        redPacketDetailAdapter.disableLoadMoreIfNotFullPage();
        redPacketDetailAdapter.setHeaderView(headView);
        showDialog();
        httpPost();
    }

    //recycler装配列表
    @Override
    public void handlerMessage(Message msg) {
        // Every message closes the loading dialog opened in onCreate before its kind is checked.
        dismissDialog();
        if (msg.what == LogicActions.RedPackageCommomDetailSuccess) {
            try {
                ArrayList list = (ArrayList) msg.obj;
                if (list.size() > 0) {
                    // On page 1 the reply replaces the list; after one load-more, page is 2 and
                    // the entries are appended. An empty reply calls loadMoreEnd, which stops
                    // further load-more requests.
                    if (page > 1) {
                        redPacketDetailAdapter.addData(list);
                    } else {
                        redPacketDetailAdapter.setNewData(list);
                    }
                    redPacketDetailAdapter.loadMoreComplete();
                } else {
                    redPacketDetailAdapter.loadMoreEnd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (msg.what == LogicActions.GetH5InviteSuccess) {
            ArrayList<H5Link> list = (ArrayList<H5Link>) msg.obj;
            // An empty link list opens nothing; otherwise the first link's URL goes to
            // WebViewActivity with its title shown.
            if (list.size() > 0) {
                startActivity(new Intent(RedPacketCommomDetailActivity.this, WebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, list.get(0).getUrl()));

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

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so httpPost asks for the next page and
        // handlerMessage appends rather than replaces.
        page += 1;
        httpPost();
    }

    /**
     * The view comes back as the caller's target type. A wrong type fails at the assignment, not here.
     */
    public <T extends View> T findViewHeader(int resourceId) {
        return headView.findViewById(resourceId);
    }

    public void httpPost() {
        paramMap.clear();
        // The page counter itself is sent as startindex; hour comes from the launching intent and
        // defaults to 0 when absent.
        paramMap.put("startindex", "" + page);
        paramMap.put("pagesize", "" + pageSize);
        paramMap.put("hour", "" + getIntent().getIntExtra("hour", 0));
        NetworkRequest.getInstance().POST(handler, paramMap, "RedPackageCommomDetail", HttpCommon.RedPackageCommomDetail);
    }

}
