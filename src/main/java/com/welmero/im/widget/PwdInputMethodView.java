/*
 * Builds a four-by-three keypad in code and forwards taps to the PayPwdView linked through
 * PayPwdView.setInputMethodView. Taps made before that link are dropped.
 */
package com.welmero.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：1–9、0 和删除，按键送给 PayPwdView
 */
public class PwdInputMethodView extends LinearLayout {
    private static final String DELETE = "删除";
    /**
     * The bottom-left cell is an empty string. It is drawn in the keypad's own background color,
     * and press ignores it.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};
    private PayPwdView payPwdView;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50 density-independent pixels converted to pixels; at density 3.0 each key is 150 px
        // tall.
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView button = new TextView(context);
                button.setText(key);
                button.setTextSize(20);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(key.isEmpty() ? 0xFFD2D5DB : 0xFFFFFFFF);
                // Each lambda captures its own key text, so press decides by that text alone.
                button.setOnClickListener(v -> press(key));
                LayoutParams params = new LayoutParams(0, height, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(button, params);
            }
            addView(line);
        }
        setBackgroundColor(0xFFD2D5DB);
    }

    void setPayPwdView(PayPwdView payPwdView) {
        this.payPwdView = payPwdView;
    }

    private void press(String key) {
        if (payPwdView == null || key.isEmpty()) {
            return;
        }
        if (DELETE.equals(key)) {
            payPwdView.delete();
        } else {
            payPwdView.input(key);
        }
    }
}
