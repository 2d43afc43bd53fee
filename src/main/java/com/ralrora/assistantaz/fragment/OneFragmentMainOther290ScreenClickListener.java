package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

/**
 * Sends a tap in the popup to OneFragment_main_Other290.onScreenClick along with the captured
 * fields, check boxes and window.
 */
public final class OneFragmentMainOther290ScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Here the window is passed after the check boxes and before the view, unlike the other
        // screen listeners.
        this.other.onScreenClick(this.firstText, this.secondText, this.firstBox, this.secondBox, this.windows, view);
    }

    /**
     * The constructor order follows the call order. The EditText pair and the CheckBox pair can be
     * swapped without a compile error.
     */
    public OneFragmentMainOther290ScreenClickListener(OneFragment_main_Other290 other,
                                                      EditText firstText,
                                                      EditText secondText,
                                                      CheckBox firstBox,
                                                      CheckBox secondBox,
                                                      PopupWindows windows) {
        this.other = other;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
        this.windows = windows;
    }

    private final OneFragment_main_Other290 other;
    private final EditText firstText;
    private final EditText secondText;
    private final CheckBox firstBox;
    private final CheckBox secondBox;
    private final PopupWindows windows;
}
