/*
 * Shows a paged list of system notification messages (messagetype "2"). onCreate sizes the
 * status-bar spacer, sets up the recycler with a load-more adapter and requests the first page.
 * Each load-more call increments page and requests again, passing back the searchtime from the
 * last response. handlerMessage replaces or appends the list, then posts SetNewsDetails, and when
 * that succeeds it broadcasts an UpdateNewsDetails event. The inherited fields page, pageSize,
 * paramMap, login and handler are shared by both requests.
 */
package com.ralrora.assistantaz.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.adapter.NewsDetailsAdapter;
import com.ralrora.assistantaz.bean.NewsDetails;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

public class SystemActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    View bar;
    LinearLayout back;
    RecyclerView systemRecycler;
    private LinearLayoutManager manager;
    private NewsDetailsAdapter adapter;
    /**
     * Holds the searchtime from the latest response and is sent back on the next load-more
     * request; the first request sends an empty string.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        ButterKnife.bind(this);

        // Below Lollipop the spacer is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            bar.setVisibility(View.GONE);
        }
        // The spacer's height is set only when a positive status-bar height is known; otherwise
        // the layout's height is kept.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
            params.height = Variable.statusBarHeight;
            bar.setLayoutParams(params);
        }

        manager = MyLayoutManager.getInstance().LayoutManager(this, false);
        systemRecycler.setLayoutManager(manager);
        adapter = new NewsDetailsAdapter(this);
        systemRecycler.setAdapter(adapter);
        // Load-more fires when the list is scrolled to within 5 items of its end.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this, systemRecycler);
        // Stops load-more from triggering when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();

        httpPost("");
    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {
        // Runs on every message, which closes the dialog opened in httpPost.
        dismissDialog();
        if (msg.what == LogicActions.GetNewsDetailsSuccess) {
            NewsDetails message = (NewsDetails) msg.obj;
            time = message.getSearchtime();
            if (message.getMessagedata().size() > 0) {
                // Page 1 replaces the list; page 2 and later append to it.
                if (page > 1) {
                    adapter.addData(message.getMessagedata());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setNewData(message.getMessagedata());
                    adapter.notifyDataSetChanged();
                }
                adapter.loadMoreComplete();
                // Only the first page opens at the top; later pages keep the reading position.
                if (page == 1) {
                    manager.scrollToPositionWithOffset(0, 0);
                    manager.setStackFromEnd(true);
                }
            } else {
                // An empty page ends paging, so onLoadMoreRequested is not called again.
                adapter.loadMoreEnd();
            }

            // Runs after every successful fetch, even an empty one. paramMap is cleared first
            // because httpPost fills the same map.
            paramMap.clear();
            paramMap.put("userid", login.getUserid());
            paramMap.put("messagetype", "2");
            NetworkRequest.getInstance().POST(handler, paramMap, "SetNewsDetails", HttpCommon.SetNewsDetails);
        }
        if (msg.what == LogicActions.SetNewsDetailsSuccess) {
            //更新系统通知消息
            InternalMessage.getInstance().eventMessage(LogicActions.getActionsSuccess("UpdateNewsDetails"), false, 0);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so startindex carries the new page number, for example 1
        // becoming 2.
        page++;
        httpPost(time);
    }

    public void onViewClicked() {
        isFinish();
    }

    private void httpPost(String searchTime) {
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        paramMap.put("messagetype", "2");
        paramMap.put("startindex", page + "");
        paramMap.put("searchtime", searchTime);
        paramMap.put("pagesize", pageSize + "");
        NetworkRequest.getInstance().POST(handler, paramMap, "GetNewsDetails", HttpCommon.GetNewsDetails);
        // Opened after the request is sent and closed in handlerMessage.
        showDialog();
    }
}
