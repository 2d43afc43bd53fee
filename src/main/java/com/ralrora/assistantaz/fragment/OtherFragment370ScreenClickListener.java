/*
 * Passes the popup window, the start and end price fields and the coupon and tmall check boxes,
 * plus the clicked view, to OtherFragment370.onScreenClick on each click. It keeps no state beyond
 * the references given to its constructor.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

public final class OtherFragment370ScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The same widget objects are passed on every click, so the fragment always reads their
        // current contents at click time.
        this.fragment.onScreenClick(this.windows, this.startPrice, this.endPrice, this.coupon, this.tmall, view);
    }

    public OtherFragment370ScreenClickListener(OtherFragment370 fragment,
                                               PopupWindows windows,
                                               EditText startPrice,
                                               EditText endPrice,
                                               CheckBox coupon,
                                               CheckBox tmall) {
        super();
        this.fragment = fragment;
        this.windows = windows;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.coupon = coupon;
        this.tmall = tmall;
    }

    private final OtherFragment370 fragment;
    private final PopupWindows windows;
    private final EditText startPrice;
    private final EditText endPrice;
    private final CheckBox coupon;
    private final CheckBox tmall;
}
