/*
 * Shows a full-width confirm/cancel dialog pinned to the bottom of the screen and reports the
 * user's choice through a DialogInterface.OnClickListener, passing 1 for confirm and 0 for cancel
 * before dismissing. The layout is inflated and wired in onCreate, which runs on the first show.
 * showBottom sets the window's gravity, padding and size and then shows the dialog.
 */
package com.welmero.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welmero.im.R;

public class ConfirmBottomDialog extends Dialog {

    private ViewGroup rootView;

    // listener
    private DialogInterface.OnClickListener listener;
    private String message;

    /**
     * Uses the shared default dialog style.
     */
    public ConfirmBottomDialog(Context context) {
        this(context, R.style.dialog_default_style);
    }

    public ConfirmBottomDialog(Context context, int style) {
        super(context, style);
    }

    public ConfirmBottomDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // Chains to the one-argument constructor so the default style is applied before the
        // message and listener are stored.
        this(context);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent; setContentView then attaches it to the dialog window.
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.dialog_bottom_confirm, null);
        setContentView(rootView);
        initViews();
    }

    private void initViews() {

        // 1 = confirm, 0 = cancel
        findViewById(R.id.dialog_confirm_tv).setOnClickListener(view -> {
            // A null listener is allowed, and the dialog still closes.
            if (listener != null)
                listener.onClick(this, 1);
            dismiss();
        });
        findViewById(R.id.dialog_cancel_tv).setOnClickListener(view -> {
            if (listener != null)
                listener.onClick(this, 0);
            dismiss();
        });
    }

    /**
     * Call this instead of plain show() to get bottom placement; show() alone keeps the style's
     * default position and size.
     */
    public void showBottom() {
        // set display located
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // set padding around dialog
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        this.show();
    }
}
