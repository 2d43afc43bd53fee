/*
 * Shows short or long toasts through one shared Toast, so a new message cancels the one still on
 * screen.
 */
package com.netease.nim.uikit.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示：同一时间只显示一条
 */
public class ToastHelper {
    /**
     * Static, so shared by all callers; it only ever holds the most recent toast.
     */
    private static Toast toast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps this static toast from holding on to an Activity after it
        // closes.
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
