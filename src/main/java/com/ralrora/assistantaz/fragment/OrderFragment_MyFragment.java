/*
 * Shows a paged order list for the current platform, narrowed by keyword and date range. onData
 * reads the order type from the arguments, onEvent builds the adapter, and initData loads page 1.
 * httpPost rebuilds the whole request from the fields on every call, so changing keyword, dates or
 * page and then calling refresh or onLoadMoreRequested is enough. Replies arrive in
 * handlerMessage, which replaces or appends by page, and the CalendarActivity date range arrives
 * in mainMessage. In search mode nothing loads until a non-empty keyword is set.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.OrderActivity;
import com.ralrora.assistantaz.adapter.OrderListAdapter;
import com.ralrora.assistantaz.bean.OrderInfo;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;

import java.util.ArrayList;

/**
 * 我的订单：当前平台（OrderActivity.platForm）本人的订单，分页；关键字（商品名或订单号）和
 * CalendarActivity 选的日期区间收窄列表。搜索状态下先不加载，等 setKeyWord。
 */
public class OrderFragment_MyFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView orderList;
    private OrderListAdapter adapter;
    private View emptyView;
    /** 0 本人，1 团队（接口的 ordertype "00" / "01"） */
    private int orderType = 0;
    private boolean isSearch = false;
    private String keyWord = "";
    private String startTime = "";
    private String endTime = "";

    public static OrderFragment_MyFragment getInstance(int orderType) {
        return withType(new OrderFragment_MyFragment(), orderType);
    }

    /**
     * Generic so the team subclass can reuse the same argument setup and still get its own type
     * back.
     */
    static <T extends OrderFragment_MyFragment> T withType(T fragment, int orderType) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onData() {
        if (getArguments() != null) {
            // Without arguments, orderType stays 0, meaning the user's own orders.
            orderType = getArguments().getInt("orderType");
        }
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        orderList = view.findViewById(R.id.order_list_recycler);
        return view;
    }

    @Override
    public void onEvent() {
        // Built here but attached only in handlerMessage after a successful reply, so the empty
        // picture cannot appear before the first page is answered.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.mipmap.no_order);
        ((TextView) emptyView.findViewById(R.id.empty_txt)).setText(R.string.order_empty_txt1);
        ((TextView) emptyView.findViewById(R.id.empty_txt2)).setText(R.string.order_empty_txt2);
        orderList.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new OrderListAdapter(getActivity());
        orderList.setAdapter(adapter);
        // Load-more fires when 5 items from the end remain. disableLoadMoreIfNotFullPage keeps a
        // short first page from triggering it.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(this, orderList);
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onCustomized() {
    }

    @Override
    protected void initData() {
        // Loads unless search mode is on with no keyword yet. For example, with isSearch true and
        // keyWord "", it waits for setKeyWord.
        if (!isSearch || !keyWord.isEmpty()) {
            showDialog();
            httpPost();
        }
    }

    /** 搜索页里为 true：有了关键字才加载 */
    public void setSearchStatus(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        refresh();
    }

    /** 从第 1 页重新加载（平台、关键字或日期区间变了）；视图还没建立时等 initData */
    public void refresh() {
        // Before onEvent the adapter is null, so only page is reset, and the later initData load
        // picks up the new fields.
        page = 1;
        if (adapter != null) {
            showDialog();
            httpPost();
        }
    }

    private void httpPost() {
        paramMap.clear();
        paramMap.put("userid", login.getUserid());
        // Forms the two-digit code: orderType 0 gives "00" and 1 gives "01".
        paramMap.put("ordertype", "0" + orderType);
        paramMap.put("platform", OrderActivity.platForm + "");
        paramMap.put("keyword", keyWord);
        paramMap.put("starttime", startTime);
        paramMap.put("endtime", endTime);
        // startindex carries the page number, not an item offset; page 3 is sent as "3".
        paramMap.put("startindex", page + "");
        paramMap.put("pagesize", pageSize + "");
        NetworkRequest.getInstance().POST(latestReply(), paramMap, "OrderList", HttpCommon.OrderList);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request because handlerMessage appends whenever page is not
        // 1.
        page++;
        httpPost();
    }

    @Override
    public void handlerMessage(Message msg) {
        // The dialog is dismissed on every message, whatever its kind.
        dismissDialog();
        if (msg.what == LogicActions.OrderListSuccess) {
            ArrayList<OrderInfo> list = (ArrayList<OrderInfo>) msg.obj;
            // 第 1 页替换列表，之后的页追加；空页结束加载更多
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // An empty page ends load-more. This also covers page 1 coming back empty, which
            // leaves only the empty view.
            if (list.size() > 0) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // The empty view shows only while the adapter holds no items, for example after page 1
            // returns zero orders.
            adapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void mainMessage(Message msg) {
        // CalendarActivity 选好的日期区间 [开始, 结束]
        if (msg.what == LogicActions.CalendarSuccess) {
            ArrayList<Object> range = (ArrayList<Object>) msg.obj;
            // Each element is converted with + "", so the dates are sent in whatever string form
            // the calendar list holds.
            startTime = range.get(0) + "";
            endTime = range.get(1) + "";
            refresh();
        }
    }

    @Override
    public void childMessage(Message msg) {
    }
}
