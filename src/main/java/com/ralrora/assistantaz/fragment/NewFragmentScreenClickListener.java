/*
 * Forwards each click to NewFragment.onScreenClick together with the popup window, the two price
 * fields and the coupon and tmall check boxes it was built with. The listener reads none of these
 * widgets itself; what the click does is decided entirely by the fragment.
 */
package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

public final class NewFragmentScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The clicked view goes last so the fragment can tell which control fired; the argument
        // order must match NewFragment.onScreenClick.
        this.fragment.onScreenClick(this.windows, this.startPrice, this.endPrice, this.coupon, this.tmall, view);
    }

    public NewFragmentScreenClickListener(NewFragment fragment,
                                          PopupWindows windows,
                                          EditText startPrice,
                                          EditText endPrice,
                                          CheckBox coupon,
                                          CheckBox tmall) {
        this.fragment = fragment;
        this.windows = windows;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.coupon = coupon;
        this.tmall = tmall;
    }

    /**
     * All six fields are final, so the listener always works on the widgets captured at
     * construction.
     */
    private final NewFragment fragment;
    private final PopupWindows windows;
    private final EditText startPrice;
    private final EditText endPrice;
    private final CheckBox coupon;
    private final CheckBox tmall;
}
