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
}
