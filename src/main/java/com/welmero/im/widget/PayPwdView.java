/*
 * Shows six boxes for a payment password and keeps the typed digits in a StringBuilder.
 * PwdInputMethodView calls input and delete, and box i shows ● while digit i exists.
 * setInputMethodView must link a keypad first. The callback fires when the sixth digit arrives.
 */
package com.welmero.im.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位支付密码框：由 PwdInputMethodView 的数字键输入，满 6 位时回调 InputCallBack
 */
public class PayPwdView extends LinearLayout {
    public static final int LENGTH = 6;

    public interface InputCallBack {
        void onInputFinish(String password);
    }

    /**
     * Holds the plain digits, while the boxes only show the mask. Its length always equals the
     * number of filled boxes.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private InputCallBack inputCallBack;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(20);
            boxes[i].setBackgroundColor(0xFFF5F5F5);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Margins are raw pixels, 4 on each side, so the gaps shrink on dense screens.
            params.setMargins(4, 0, 4, 0);
            addView(boxes[i], params);
        }
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setPayPwdView(this);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    /** 数字键：满 6 位后不再收，并回调 */
    void input(String digit) {
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        // After the append, the new digit's index is length - 1, so the third digit fills
        // boxes[2].
        boxes[password.length() - 1].setText("●");
        if (password.length() == LENGTH && inputCallBack != null) {
            // Later digits are ignored by the guard above, so the callback gets one six-digit
            // string until a delete makes room again.
            inputCallBack.onInputFinish(password.toString());
        }
    }

    /** 删除键 */
    void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            // After the removal, length points at the box that held the removed digit: going from
            // 3 digits to 2 clears boxes[2].
            boxes[password.length()].setText("");
        }
    }
}
