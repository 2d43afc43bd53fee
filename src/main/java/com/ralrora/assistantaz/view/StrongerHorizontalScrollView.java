/*
 * HorizontalScrollView subclass with no behavior of its own. The three constructors pass straight
 * to the parent, so it can be created in code or inflated from layout XML with attributes or a
 * style.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动容器
 */
public class StrongerHorizontalScrollView extends HorizontalScrollView {
    public StrongerHorizontalScrollView(Context context) {
        super(context);
    }

    public StrongerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrongerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
