/*
 * Lists goods sorted by sales by adding sort=sales to every request the GoodsListFragment base
 * sends. The screen popup uses OtherFragment370ScreenClickListener.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

import java.util.Map;

/**
 * 热销榜：按销量排序的商品
 */
public class OtherFragment370 extends GoodsListFragment {
    @Override
    protected void putParams(Map<String, String> params) {
        // Only the sort key is added; no categoryid is put here.
        params.put("sort", "sales");
    }

    @Override
    protected View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall) {
        return new OtherFragment370ScreenClickListener(this, windows, startPrice, endPrice, coupon, tmall);
    }
}
