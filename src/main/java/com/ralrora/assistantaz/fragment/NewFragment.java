/*
 * Lists goods by the "new" sort key, using the base list's paging and filters.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

import java.util.Map;

/**
 * 选品间：最新上架的商品
 */
public class NewFragment extends GoodsListFragment {
    @Override
    protected void putParams(Map<String, String> params) {
        params.put("sort", "new");
    }

    @Override
    protected View.OnClickListener screenListener(PopupWindows windows, EditText startPrice, EditText endPrice, CheckBox coupon, CheckBox tmall) {
        // Popup clicks go through NewFragmentScreenClickListener, which gets this fragment and the
        // popup widgets.
        return new NewFragmentScreenClickListener(this, windows, startPrice, endPrice, coupon, tmall);
    }
}
