/*
 * Helpers that read the installed app's version name and check whether text is in mainland
 * mobile-number format.
 */
package com.welmero.im.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, an empty string is returned instead of
            // throwing.
            return "";
        }
    }

    /** 11 位大陆手机号 */
    public static boolean isMobile(String text) {
        // A 1, then a digit from 3 to 9, then nine more digits: 11 in all. matches needs the whole
        // string, so spaces or a +86 prefix fail.
        return text != null && text.matches("1[3-9]\\d{9}");
    }
}
