/*
 * Clips itself and its children to a rounded rectangle through the view outline. The radius is
 * kept in a field that the outline provider reads whenever the outline is rebuilt.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 圆角布局：按 setCornerRadius 裁出圆角
 */
public class RoundLayoutNew extends FrameLayout {
    private float cornerRadius;

    public RoundLayoutNew(Context context) {
        this(context, null);
    }

    public RoundLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is recomputed from the current size, so the corners follow resizing.
                // The default radius of 0 gives square corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // The outline is cached, so without this call a new radius would not show.
        invalidateOutline();
    }
}
