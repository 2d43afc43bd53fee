package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

/**
 * Keeps the popup window, the two text fields and the two check boxes together, so a tap inside
 * the popup reaches NewFragment.onScreenClick along with them.
 */
public final class NewFragmentScreenClickListener implements View.OnClickListener {

    /**
     * The window comes first and the tapped view comes last, matching the order in onScreenClick.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.onScreenClick(this.windows, this.firstText, this.secondText, this.firstBox, this.secondBox, view);
    }

    /**
     * The two EditTexts have the same type, and so do the two CheckBoxes. Swapping either pair
     * still compiles, so the order must be kept by hand.
     */
    public NewFragmentScreenClickListener(NewFragment fragment,
                                          PopupWindows windows,
                                          EditText firstText,
                                          EditText secondText,
                                          CheckBox firstBox,
                                          CheckBox secondBox) {
        this.fragment = fragment;
        this.windows = windows;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    private final NewFragment fragment;
    private final PopupWindows windows;
    private final EditText firstText;
    private final EditText secondText;
    private final CheckBox firstBox;
    private final CheckBox secondBox;
}
