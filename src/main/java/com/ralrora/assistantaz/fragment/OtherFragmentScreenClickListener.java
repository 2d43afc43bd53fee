package com.ralrora.assistantaz.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralrora.assistantaz.defined.PopupWindows;

/**
 * Sends a tap in the popup to OtherFragment.onScreenClick, with the window and input views fixed
 * when the listener was made.
 */
public final class OtherFragmentScreenClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Argument order: window, the two texts, the two boxes, then the tapped view.
        this.fragment.onScreenClick(this.windows, this.firstText, this.secondText, this.firstBox, this.secondBox, view);
    }

    /**
     * The same-typed pairs (texts, boxes) must be passed in first-then-second order, because the
     * compiler cannot catch a swap.
     */
    public OtherFragmentScreenClickListener(OtherFragment fragment,
                                            PopupWindows windows,
                                            EditText firstText,
                                            EditText secondText,
                                            CheckBox firstBox,
                                            CheckBox secondBox) {
        super();
        this.fragment = fragment;
        this.windows = windows;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstBox = firstBox;
        this.secondBox = secondBox;
    }

    private final OtherFragment fragment;
    private final PopupWindows windows;
    private final EditText firstText;
    private final EditText secondText;
    private final CheckBox firstBox;
    private final CheckBox secondBox;
}
