/*
 * FrameLayout subclass that adds no behavior. It only forwards the three standard constructors, so
 * it can be built in code or inflated from layout XML with a style.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 悬浮广告容器
 */
public class SlidingAroundFrameLayout extends FrameLayout {
    public SlidingAroundFrameLayout(Context context) {
        super(context);
    }

    public SlidingAroundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingAroundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
