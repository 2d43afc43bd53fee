/*
 * Reads the system resource metrics rather than those of any activity.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /** 屏幕宽度（像素） */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** dp 转像素 */
    public static int dip2px(float dipValue) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
