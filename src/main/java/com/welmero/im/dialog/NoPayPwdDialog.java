/*
 * Shows a centered dialog with a message and cancel and done actions, set up through the
 * constructor and then chained setters. The text and custom listeners are stored first and applied
 * in show(), after super.show() has run onCreate and bound the views. By default, done calls the
 * DialogInterface listener with requestCode as its "which" argument, and cancel only dismisses. A
 * custom listener from setCancelText or setDoneText replaces that default handler.
 */
package com.welmero.im.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.welmero.im.R;

/**
 * 无支付密码通用弹窗
 */
public class NoPayPwdDialog extends Dialog {

    private ViewGroup rootView;

    private TextView contentTv;
    private TextView cancelTv;
    private TextView doneTv;

    private String content;
    private String cancelText;
    private String doneText;

    // listener
    private DialogInterface.OnClickListener listener;
    /**
     * Passed to the listener as its "which" value, so one listener can tell several dialogs apart.
     */
    private int requestCode;


    public NoPayPwdDialog(Context context) {
        this(context, R.style.dialog_default_style);
    }

    public NoPayPwdDialog(Context context, int style) {
        super(context, style);
    }

    public NoPayPwdDialog(Context context, int requestCode, DialogInterface.OnClickListener listener) {
        this(context);
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) View.inflate(getContext(), R.layout.dialog_no_paypwd, null);
        setContentView(rootView);
        initViews();
    }

    /**
     * Installs the default handlers; show() may replace them with custom ones.
     */
    private void initViews() {
        contentTv = rootView.findViewById(R.id.dialog_message_tv);
        cancelTv = rootView.findViewById(R.id.dialog_cancel_tv);
        cancelTv.setOnClickListener(view -> {
            dismiss();
        });
        doneTv = rootView.findViewById(R.id.dialog_done_tv);
        doneTv.setOnClickListener(view -> {
            done();
        });
    }

    /**
     * A null listener just closes the dialog.
     */
    private void done() {
        if (listener != null)
            listener.onClick(this, requestCode);
        dismiss();
    }

    /**
     * Each setter returns this for chaining, and values take effect only if set before show().
     */
    public NoPayPwdDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public NoPayPwdDialog setCancelText(String cancelText, View.OnClickListener listener) {
        this.cancelText = cancelText;
        this.cancelListener = listener;
        return this;
    }

    public NoPayPwdDialog setDoneText(String doneText, View.OnClickListener listener) {
        this.doneText = doneText;
        this.doneListener = listener;
        return this;
    }

    /**
     * Overrides show() so that any caller gets the centered layout with 40 dp side padding and
     * full width.
     */
    @Override
    public void show() {
        // set display located
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        // set padding around dialog
        window.getDecorView().setPadding(ScreenUtil.dip2px(40), 0, ScreenUtil.dip2px(40), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // super.show() must come first: on the first show it runs onCreate, which creates the
        // views; touching contentTv before this would hit null fields.
        super.show();

        // 显示文本
        if (!TextUtils.isEmpty(content))
            contentTv.setText(content);

        if (!TextUtils.isEmpty(cancelText))
            cancelTv.setText(cancelText);

        if (!TextUtils.isEmpty(doneText))
            doneTv.setText(doneText);

        // 自定义点击
        if (cancelListener != null)
            cancelTv.setOnClickListener(view -> {
                cancelListener.onClick(view);
                dismiss();
            });

        if (doneListener != null)
            doneTv.setOnClickListener(view -> {
                doneListener.onClick(view);
                dismiss();
            });
    }

    /**
     * Set only by the chained setters, and null unless one of them was called.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener doneListener;
}
