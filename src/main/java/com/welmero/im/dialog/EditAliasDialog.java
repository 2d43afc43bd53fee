/*
 * Shows a bottom-anchored dialog with a title and a text field pre-filled with a given value, and
 * hands the trimmed text to an EditDialogListener when the confirm button is pressed. The title
 * and initial value are stored by the constructor and applied in initViews, which onCreate calls
 * on the first show. showBottom sizes the window to full width at the bottom before showing it.
 * The dialog dismisses itself after every confirm.
 */
package com.welmero.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welmero.im.R;

public class EditAliasDialog extends Dialog {
    /**
     * Receives the trimmed field text, which can be an empty string.
     */
    public interface EditDialogListener {
        void onButtonClick(String input);
    }

    private ViewGroup rootView;

    /**
     * Bound in initViews, so these stay null until the dialog has been shown once.
     */
    protected TextView titleTv;
    protected EditText inputEt;
    protected TextView inputTipTv;
    protected Button confirmBtn;

    // listener
    private EditDialogListener listener;
    private String title;
    private String inputValue;

    public EditAliasDialog(Context context) {
        this(context, R.style.dialog_default_style);
    }

    public EditAliasDialog(Context context, int style) {
        super(context, style);
    }

    public EditAliasDialog(Context context, String title, String inputValue, EditDialogListener listener) {
        this(context);
        this.title = title;
        this.inputValue = inputValue;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) View.inflate(getContext(), R.layout.dialog_edit_prompt, null);
        setContentView(rootView);
        initViews();
    }

    private void initViews() {
        titleTv = rootView.findViewById(R.id.dialog_title);
        inputEt = rootView.findViewById(R.id.dialog_input_edit);
        inputTipTv = rootView.findViewById(R.id.dialog_input_tip);
        confirmBtn = rootView.findViewById(R.id.dialog_confirm_btn);
        // Confirm is the only button wired here; any other way of closing the dialog does not call
        // the listener.
        confirmBtn.setOnClickListener(this::onConfirmButtonClick);

        titleTv.setText(title);
        // The title and initial value are read only here, at creation time.
        inputEt.setText(inputValue);
    }

    private void onConfirmButtonClick(View v){
        // Trims surrounding whitespace, so "  Bob " is delivered as "Bob" and a field holding only
        // spaces gives "".
        String value = inputEt.getText().toString().trim();

        if (listener != null){
            listener.onButtonClick(value);
        }
        // Runs even when no listener was given.
        dismiss();
    }

    /**
     * Same window setup as the confirm dialog: bottom gravity, no decor padding, full width and
     * content height.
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
