package com.welmero.im.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防连点：500 毫秒内的再次点击不响应
 */
public abstract class FastClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long last;

    protected abstract void onClick();

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - last >= MIN_INTERVAL || last == 0) {
            last = now;
            onClick();
        }
    }
}
