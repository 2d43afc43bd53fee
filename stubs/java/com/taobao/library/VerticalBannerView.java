/*
 * Stand-in for the VerticalBannerView library (com.taobao.library.VerticalBannerView), which no
 * registry here serves: the members this app calls, written from its callers.
 */
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The vertical scrolling banner's view type. The app only binds it from a layout as a field, so it
 * is a plain frame; it shows whatever children the layout gives it.
 */
public class VerticalBannerView extends FrameLayout {
    /**
     * Nothing here rotates items, while the library's banner scrolls through its adapter's views
     * on a timer.
     */
    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
