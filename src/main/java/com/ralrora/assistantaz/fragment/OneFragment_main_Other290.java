/*
 * Lists the goods of one home-page category. The category id is stored in the fragment arguments
 * and added to each GoodsListFragment request by putParams. Refreshing is left to the home page
 * instead of this list.
 */
package com.ralrora.assistantaz.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

import java.util.Map;

/**
 * 首页分类页：一个分类的商品（参数 "categoryid"），由首页下拉刷新
 */
public class OneFragment_main_Other290 extends GoodsListFragment {
    public static OneFragment_main_Other290 getInstance(String categoryId) {
        OneFragment_main_Other290 fragment = new OneFragment_main_Other290();
        Bundle bundle = new Bundle();
        bundle.putString("categoryid", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean ownRefresh() {
        // Returning false leaves pull-down refreshing to the home page, as the class comment
        // describes.
        return false;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // If the arguments or the key are missing, categoryid is sent as an empty string instead
        // of null.
        params.put("categoryid", getArguments() == null ? "" : getArguments().getString("categoryid", ""));
    }

    @Override
    protected View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall) {
        return new OneFragmentMainOther290ScreenClickListener(this, startPrice, endPrice, coupon, tmall, windows);
    }

    public void onScreenClick(EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall, PopupWindows windows, View view) {
        // Reorders the arguments so the screen listener can reach the inherited onScreenClick,
        // which takes the popup first.
        onScreenClick(windows, startPrice, endPrice, coupon, tmall, view);
    }
}
