/*
 * Shows goods search results. The keyword starts in the arguments, can be replaced by search(),
 * and goes into every request through putParams. initData searches at once only when a keyword was
 * given.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

import java.util.Map;

/**
 * 商品搜索结果
 */
public class SearchListFragment extends GoodsListFragment {
    private String keyword = "";

    /** keyword 非空时打开即搜索 */
    public static SearchListFragment getInstance(String keyword) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        // Trimmed here so onData and initData can test for emptiness directly; null becomes "".
        bundle.putString("keyword", keyword == null ? "" : keyword.trim());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onData() {
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword", "");
        }
    }

    /** 按关键字搜索；关键字为空时提示 */
    public void search(String keyword) {
        // Whitespace-only input such as "  " trims to empty, so only the prompt is shown and the
        // current keyword is kept.
        if (TextUtils.isEmpty(keyword == null ? null : keyword.trim())) {
            toast("请输入搜索内容");
            return;
        }
        // The trimmed keyword replaces the old one, and refresh restarts the list with the new
        // term.
        this.keyword = keyword.trim();
        refresh();
    }

    @Override
    protected void initData() {
        // With an empty keyword the page stays blank until search() is called.
        if (!keyword.isEmpty()) {
            refresh();
        }
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("keyword", keyword);
    }

    @Override
    protected View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall) {
        return new SearchListFragmentScreenClickListener(this, windows, startPrice, endPrice, coupon, tmall);
    }
}
