/*
 * Lists all goods without a category filter. Each request gets an empty categoryid, and the screen
 * popup is wired to OtherFragmentScreenClickListener.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

import java.util.Map;

/**
 * 全部商品：不分类
 */
public class OtherFragment extends GoodsListFragment {
    @Override
    protected void putParams(Map<String, String> params) {
        // An empty string keeps the categoryid key present in the request while filtering nothing.
        params.put("categoryid", "");
    }

    @Override
    protected View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall) {
        return new OtherFragmentScreenClickListener(this, windows, startPrice, endPrice, coupon, tmall);
    }
}
