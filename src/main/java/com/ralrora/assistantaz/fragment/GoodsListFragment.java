/*
 * Base for paged goods lists. refresh resets to page 1, and load builds one request from the
 * shared filters plus the subclass's putParams. handlerMessage then either replaces or appends
 * rows. Paging is driven by the adapter's load-more callback and pulling by the refresh layout
 * unless ownRefresh turns it off. The filter popup changes the four filter fields only on confirm,
 * and parents can call refresh, scrollToTop and canScrollUp from outside.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.activity.CommodityBaseActivity;
import com.ralrora.assistantaz.adapter.GoodsAdapter;
import com.ralrora.assistantaz.bean.CommodityDetails290;
import com.ralrora.assistantaz.defined.LazyFragment;
import com.ralrora.assistantaz.defined.PopupWindows;
import com.ralrora.assistantaz.defined.PtrClassicRefreshLayout;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;
import com.ralrora.assistantaz.utils.MyLayoutManager;
import com.ralrora.assistantaz.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 分页商品列表（CommodityDetails290 行），带筛选弹窗：价格区间（空着的一边不限）、仅看有券、仅看天猫。
 * 子类给出各自的查询条件和筛选点击监听。
 */
public abstract class GoodsListFragment extends LazyFragment implements PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    PtrClassicRefreshLayout loadMorePtrFrame;
    RecyclerView goodsRecycler;
    TextView screenBtn;
    GoodsAdapter adapter;

    /**
     * Filter state sent with every page; empty prices and unchecked boxes go out as empty strings,
     * and the values persist across refreshes until the popup is confirmed again.
     */
    private String startPrice = "";
    private String endPrice = "";
    private boolean onlyCoupon;
    private boolean onlyTmall;

    /** 本列表的查询条件（分类、排序或关键字） */
    protected abstract void putParams(Map<String, String> params);

    /** 筛选弹窗里的点击交给本列表的 onScreenClick */
    protected abstract View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice,
                                                           CheckBox coupon, CheckBox tmall);

    /** 是否自带下拉刷新（放在首页时由首页刷新） */
    protected boolean ownRefresh() {
        return true;
    }

    @Override
    public void onData() {
    }

    @Override
    public View onInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        loadMorePtrFrame = view.findViewById(R.id.goods_list_ptr);
        goodsRecycler = view.findViewById(R.id.goods_list_recycler);
        screenBtn = view.findViewById(R.id.goods_list_screen);
        return view;
    }

    @Override
    public void onEvent() {
        goodsRecycler.setLayoutManager(MyLayoutManager.getInstance().LayoutManager(getActivity(), false));
        adapter = new GoodsAdapter(getActivity());
        goodsRecycler.setAdapter(adapter);
        // 点商品打开详情（淘宝/天猫与其他平台分开）
        adapter.setOnItemClickListener((a, view, position) -> CommodityBaseActivity.start(getActivity(), adapter.getItem(position)));
        // The adapter asks for the next page once the user scrolls within 3 rows of the end.
        adapter.setPreLoadNumber(3);
        adapter.setOnLoadMoreListener(this, goodsRecycler);
        // When the list has no rows this view is shown instead.
        View empty = getLayoutInflater().inflate(R.layout.view_empty, goodsRecycler, false);
        adapter.setEmptyView(empty);
        // When a parent supplies the pull gesture, this layout's own pull is switched off.
        loadMorePtrFrame.setEnabled(ownRefresh());
        loadMorePtrFrame.setHeaderView(loadView);
        loadMorePtrFrame.addPtrUIHandler(loadView);
        loadMorePtrFrame.setPtrHandler(this);
        screenBtn.setOnClickListener(v -> showScreen());
    }

    @Override
    public void onCustomized() {
    }

    @Override
    protected void initData() {
        // The first page is requested from initData, the LazyFragment hook, not from onEvent.
        refresh();
    }

    /** 从第一页重新加载 */
    public void refresh() {
        // Resetting page to 1 makes handlerMessage replace the rows instead of appending them.
        page = 1;
        load();
    }

    /** 回到列表顶部 */
    public void scrollToTop() {
        // goodsRecycler is null until onInit has run, so a call from a parent before then does
        // nothing.
        if (goodsRecycler != null) {
            goodsRecycler.scrollToPosition(0);
        }
    }

    /** 列表能否继续向上滚动 */
    public boolean canScrollUp() {
        // Returns false before onInit, which lets a parent allow its own pull while the list is
        // not built.
        return goodsRecycler != null && Utils.canChildScrollUp(goodsRecycler);
    }

    protected void load() {
        paramMap.clear();
        // Prices are sent as typed; hascoupon and tmall are "1" when checked and empty otherwise.
        paramMap.put("userid", login.getUserid());
        paramMap.put("startindex", page + "");
        paramMap.put("pagesize", pageSize + "");
        paramMap.put("startprice", startPrice);
        paramMap.put("endprice", endPrice);
        paramMap.put("hascoupon", onlyCoupon ? "1" : "");
        paramMap.put("tmall", onlyTmall ? "1" : "");
        // putParams runs last, so a subclass key with the same name replaces the common one.
        putParams(paramMap);
        NetworkRequest.getInstance().POST(latestReply(), paramMap, "GoodsList", HttpCommon.GoodsList);
    }

    private void showScreen() {
        View content = getLayoutInflater().inflate(R.layout.popup_screen, null);
        PopupWindows windows = new PopupWindows(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText start = content.findViewById(R.id.screen_start_price);
        EditText end = content.findViewById(R.id.screen_end_price);
        CheckBox coupon = content.findViewById(R.id.screen_coupon);
        CheckBox tmall = content.findViewById(R.id.screen_tmall);
        // The popup opens with the stored filters; edits stay in the widgets until confirm copies
        // them back.
        start.setText(startPrice);
        end.setText(endPrice);
        coupon.setChecked(onlyCoupon);
        tmall.setChecked(onlyTmall);
        // The reset, confirm and outside areas all share one listener from the subclass.
        View.OnClickListener listener = screenListener(windows, start, end, coupon, tmall);
        content.findViewById(R.id.screen_reset).setOnClickListener(listener);
        content.findViewById(R.id.screen_confirm).setOnClickListener(listener);
        content.findViewById(R.id.screen_outside).setOnClickListener(listener);
        windows.showAsDropDown(screenBtn);
    }

    /** 筛选弹窗的点击：重置清空条件，确定按条件重新加载，点外面关闭 */
    public void onScreenClick(PopupWindows windows, EditText start, EditText end, CheckBox coupon, CheckBox tmall, View view) {
        switch (view.getId()) {
            case R.id.screen_reset:
                // Reset only clears the widgets; the stored filters change only if confirm
                // follows, so reset then tapping outside keeps the old filters.
                start.setText("");
                end.setText("");
                coupon.setChecked(false);
                tmall.setChecked(false);
                break;
            case R.id.screen_confirm:
                // Confirm trims both prices, so input of only spaces counts as no limit, then
                // reloads from page 1.
                startPrice = start.getText().toString().trim();
                endPrice = end.getText().toString().trim();
                onlyCoupon = coupon.isChecked();
                onlyTmall = tmall.isChecked();
                windows.dismiss();
                refresh();
                break;
            case R.id.screen_outside:
                windows.dismiss();
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // Every reply, success or failure, ends the pull indicator.
        loadMorePtrFrame.refreshComplete();
        if (msg.what == LogicActions.GoodsListSuccess) {
            ArrayList<CommodityDetails290> list = (ArrayList<CommodityDetails290>) msg.obj;
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // A short page marks the end: with pageSize 20, a reply of 12 rows stops further
            // load-more calls, while exactly 20 keeps paging on.
            if (list.size() < pageSize) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else if (msg.what == LogicActions.Failed) {
            // Stepping back after a failure makes the next load-more ask for the same page again;
            // page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            adapter.loadMoreFail();
            toast(msg.obj instanceof org.json.JSONObject ? ((org.json.JSONObject) msg.obj).optString("msgstr") : String.valueOf(msg.obj));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before load so the request carries the next page number; handlerMessage
        // steps it back on failure.
        page++;
        load();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
