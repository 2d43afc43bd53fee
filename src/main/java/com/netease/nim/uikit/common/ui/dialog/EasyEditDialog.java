/*
 * Dialog with a title, one text field and cancel/confirm buttons, built from a fixed layout in the
 * constructor. Callers set the title, an optional length limit and the button texts and listeners,
 * then read the entered text with getEditMessage.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.R;

/**
 * 带一个输入框的对话框：标题、输入框（可限长度）、取消与确定按钮
 */
public class EasyEditDialog extends Dialog {
    private final TextView titleView;
    private final EditText editText;
    private final Button negativeButton;
    private final Button positiveButton;

    public EasyEditDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nim_easy_edit_dialog);
        titleView = findViewById(R.id.easy_dialog_title);
        editText = findViewById(R.id.easy_dialog_edit);
        negativeButton = findViewById(R.id.easy_dialog_negative);
        positiveButton = findViewById(R.id.easy_dialog_positive);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setEditTextMaxLength(int maxLength) {
        // Replaces every existing filter on the field with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * The dialog does not close itself on click; the listener must call dismiss.
     */
    public void addNegativeButtonListener(int textResId, View.OnClickListener listener) {
        negativeButton.setText(textResId);
        negativeButton.setOnClickListener(listener);
    }

    public void addPositiveButtonListener(int textResId, View.OnClickListener listener) {
        positiveButton.setText(textResId);
        positiveButton.setOnClickListener(listener);
    }

    public String getEditMessage() {
        // Returns the text as typed, without trimming; an empty field gives "".
        return editText.getText().toString();
    }
}
