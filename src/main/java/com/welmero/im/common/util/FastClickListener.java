/*
 * Click listener that drops any click arriving within 800 ms of the last accepted one and passes
 * the rest to the no-argument onClick.
 */
package com.welmero.im.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：同一监听 800 毫秒内只认第一下
 */
public abstract class FastClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 800;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been accepted yet. Rejected clicks do not reset the timer:
        // clicks at 1000, 1500 and 1900 ms accept the first and the third.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onClick();
        }
    }

    protected abstract void onClick();
}
