/*
 * Counts down and shows the time as hour, minute and second fields, two digits each and separated
 * by colons, driven by a main-thread Handler. setTime loads the total seconds and redraws at once.
 * start schedules tick one second later, and each tick decrements, redraws and reposts itself
 * until zero. Calling setTime while running continues from the new value, but after reaching zero
 * start must be called again. Detaching from the window cancels the pending tick.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 倒计时
 */
public class CountDownTimerView extends LinearLayout {
    /** 时、分、秒 */
    private final TextView[] digits = new TextView[3];
    /**
     * Total remaining seconds. Only tick decreases it, and tick never takes it below zero.
     */
    private long seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                seconds--;
                show();
            }
            // The second check stops the tick that reaches 00:00:00 from scheduling another one.
            if (seconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownTimerView(Context context) {
        super(context);
        init();
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** 时:分:秒 三组数字 */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < digits.length; i++) {
            if (i > 0) {
                // Colons are child views too, so setColor recolors them while setBold only touches
                // the three digit fields.
                TextView colon = new TextView(getContext());
                colon.setText(":");
                addView(colon);
            }
            digits[i] = new TextView(getContext());
            digits[i].setText("00");
            addView(digits[i]);
        }
    }

    /** 文字颜色，如 "#666666" */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unrecognized string. The cast
        // below holds because init adds only TextViews.
        int c = Color.parseColor(color);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(c);
        }
    }

    /** 数字加粗 */
    public void setBold() {
        for (TextView digit : digits) {
            digit.getPaint().setFakeBoldText(true);
        }
    }

    public void setTime(String hour, String min, String sec) {
        // For example, "01", "02", "03" gives 3600 + 120 + 3 = 3723 seconds. Non-numeric text
        // makes parseLong throw NumberFormatException.
        seconds = Long.parseLong(hour) * 3600 + Long.parseLong(min) * 60 + Long.parseLong(sec);
        show();
    }

    /** 每秒减一，到 0 停 */
    public void start() {
        // Removing first keeps repeated start calls from running two ticks at once. The first
        // decrement comes a full second later.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        // Hours are not capped, so 90000 seconds shows 25:00:00. %02d pads to two digits but
        // prints wider values in full.
        digits[0].setText(String.format("%02d", seconds / 3600));
        digits[1].setText(String.format("%02d", seconds / 60 % 60));
        digits[2].setText(String.format("%02d", seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
