/*
 * Holds one OneFragment_main_Other290 and its filter widgets, and on every click hands them, with
 * the clicked view, to that fragment's onScreenClick. The widgets are fixed when the listener is
 * built and are only passed along.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

public final class OneFragmentMainOther290ScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Unlike the other screen listeners here, the popup window comes after the two check
        // boxes, matching this fragment's onScreenClick parameter order; swapping them would not
        // compile against that method.
        this.fragment.onScreenClick(this.startPrice, this.endPrice, this.coupon, this.tmall, this.windows, view);
    }

    public OneFragmentMainOther290ScreenClickListener(OneFragment_main_Other290 fragment,
                                                      EditText startPrice,
                                                      EditText endPrice,
                                                      CheckBox coupon,
                                                      CheckBox tmall,
                                                      PopupWindows windows) {
        this.fragment = fragment;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.coupon = coupon;
        this.tmall = tmall;
        this.windows = windows;
    }

    private final OneFragment_main_Other290 fragment;
    private final EditText startPrice;
    private final EditText endPrice;
    private final CheckBox coupon;
    private final CheckBox tmall;
    private final PopupWindows windows;
}
