/*
 * Shows a short toast in the centre of the screen, with a custom view inflated from toast_image
 * that carries the given icon and message.
 */
package com.ralrora.assistantaz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrora.assistantaz.R;

/**
 * 带图标的提示
 */
public class ToastUtil {
    public static void showImageToast(Context context, String msg, int icon) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_image, null);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.toast_text)).setText(msg);
        // The toast itself is made on the application context, while the view is inflated with the
        // given context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
