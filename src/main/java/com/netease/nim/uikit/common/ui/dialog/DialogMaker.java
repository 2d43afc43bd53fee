/*
 * Keeps one shared progress dialog: showing a new one first dismisses the old one, and dismissing
 * always clears the reference.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的进度对话框
 */
public class DialogMaker {
    /**
     * Static, so every caller sees and replaces the same dialog.
     */
    private static ProgressDialog progressDialog;

    public static ProgressDialog showProgressDialog(Context context, String message) {
        // Closes any earlier dialog first, so at most one is ever tracked.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Cancelable by default; the three-argument overload changes this after the dialog is
        // shown.
        progressDialog.setCancelable(true);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已销毁
            }
        }
        // Cleared even if the dialog was not showing, so isShowing then reports false.
        progressDialog = null;
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        ProgressDialog dialog = showProgressDialog(context, message);
        // Applied after show, on the dialog that was just created.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
