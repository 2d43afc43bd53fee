/*
 * Linear layout that shrinks to 95% on both axes while pressed and returns to full size on
 * release. It reacts to the framework's pressed state, not to raw touch events.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 按下时略微缩小的布局
 */
public class ScaleLayout extends LinearLayout {
    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Scaling happens around the view's pivot, which defaults to its center.
        setScaleX(pressed ? 0.95f : 1f);
        setScaleY(pressed ? 0.95f : 1f);
    }
}
