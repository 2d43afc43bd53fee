/*
 * Text view that animates its text from a start value to a target value over one second, showing
 * two decimal places. Call withNumber before start; without it both values stay 0 and the text
 * shows 0.00.
 */
package com.ralrora.assistantaz.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 数字从起始值滚动到目标值（两位小数）
 */
public class RiseNumberTextView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private float number;
    private float from;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 目标值与起始值 */
    public RiseNumberTextView withNumber(float number, int from) {
        this.number = number;
        this.from = from;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(from, number);
        animator.setDuration(DURATION);
        // Locale.CHINA keeps the decimal point as '.', so 12.5 shows as 12.50.
        animator.addUpdateListener(a -> setText(String.format(Locale.CHINA, "%.2f", (float) a.getAnimatedValue())));
        animator.start();
    }
}
