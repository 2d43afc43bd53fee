/*
 * Keeps app flags, the app version, system-notice markers and an official account id in an ACache
 * that is reached through static methods. Every getter and setter goes through getACache, which
 * needs init to have stored a Context first and otherwise throws an Error. Boolean and int reads
 * return a default whenever the stored object is absent or of another type.
 */
package com.netease.nim.uikit.common.util;

import android.content.Context;

public class CacheManager {

    /**
     * Shared by every method through getACache; only init sets it, so it stays null until init
     * runs.
     */
    private static Context mContext;

    private static final String KEY_OFFICIAL_ACC_ID = "KEY_OFFICIAL_ACC_ID";

    private static final String KEY_HIDE_IM_SHORTCUT_ACTIONS_ONCE = "KEY_HIDE_IM_SHORTCUT_ACTIONS_ONCE";
    private static final String KEY_FIRST_INSTALL = "KEY_FIRST_INSTALL";
    private static final String KEY_APP_VERSION = "KEY_APP_VERSION";
    private static final String KEY_FIRST_LOGIN = "KEY_FIRST_LOGIN";
    private static final String KEY_LAST_SYSTEM_NOTICE_ID = "lastSystemNoticeId";
    private static final String KEY_LAST_SYSTEM_NOTICE_TIME ="lastSystemNoticeTime";
    private static final String KEY_SHOW_SYSTEM_NOTICE = "showSystemNotice";
    private static final String KEY_SHOW_TRADE_NOTICE = "showTradeNotice";


    public static void setHideIMShortcutActionsOnce(boolean hide) {
        getACache().put(KEY_HIDE_IM_SHORTCUT_ACTIONS_ONCE, hide);
    }

    public static boolean isHideIMShortcutActionsOnce() {
        return getBoolean(KEY_HIDE_IM_SHORTCUT_ACTIONS_ONCE);
    }

    public static void setFirstInstall(boolean firstInstall) {
        getACache().put(KEY_FIRST_INSTALL, firstInstall);
    }

    public static boolean isFirstInstall() {
        // Defaults to true, so an install where setFirstInstall was never called reads as a first
        // install.
        return getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setAppVersion(String version) {
        getACache().put(KEY_APP_VERSION, version);
    }

    public static String getAppVersion() {
        return getACache().getAsString(KEY_APP_VERSION);
    }
    public static void setFirstLogin(boolean flag) {
        getACache().put(KEY_FIRST_LOGIN, flag);
    }

    public static boolean isFirstLogin() {
        return getBoolean(KEY_FIRST_LOGIN, true);
    }
    /**
     * Autoboxes the primitive result, so this never returns null; an unset key yields false.
     */
    public static Boolean isShowSystemNotice() {
        return getBoolean(KEY_SHOW_SYSTEM_NOTICE);
    }

    public static void showSystemNotice(boolean showTips) {
        getACache().put(KEY_SHOW_SYSTEM_NOTICE, showTips);
    }
    public static Boolean isShowTradeNotice() {
        return getBoolean(KEY_SHOW_TRADE_NOTICE);
    }

    public static void showTradeNotice(boolean showTips) {
        getACache().put(KEY_SHOW_TRADE_NOTICE, showTips);
    }
    /**
     * Returns 0 when no id was stored.
     */
    public static int getLastSystemNoticeId() {
        return getInt(KEY_LAST_SYSTEM_NOTICE_ID);
    }

    public static void setLastSystemNoticeId(int id) {
        getACache().put(KEY_LAST_SYSTEM_NOTICE_ID, id);
    }
    public static String getLastSystemNoticeTime() {
        return getACache().getAsString(KEY_LAST_SYSTEM_NOTICE_TIME);
    }
    public static void setLastSystemNoticeTime(String time) {
        getACache().put(KEY_LAST_SYSTEM_NOTICE_TIME,time);
    }

    public static void saveOfficialAccId(String accId){
        getACache().put(KEY_OFFICIAL_ACC_ID, accId);
    }

    public static String getOfficialAccId(){
        return getACache().getAsString(KEY_OFFICIAL_ACC_ID);
    }

    private static int getInt(String key) {
        return getInt(key, 0);
    }

    private static int getInt(String key, int defaultValue) {
        Object value = getACache().getAsObject(key);
        // The type check comes before the cast: if the key holds, say, the String "7" instead of
        // an Integer, the default is returned rather than a ClassCastException being thrown.
        return value instanceof Integer ? (int) value : defaultValue;
    }

    private static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        Object value = getACache().getAsObject(key);
        return value instanceof Boolean ? (boolean) value : defaultValue;
    }

    private static ACache getACache() {
        if (mContext == null) {
            // An Error rather than an Exception, so catch blocks for Exception do not intercept a
            // call made before init.
            throw new Error("init Context first");
        }
        // ACache.get is called again on every access; this class keeps no reference to the
        // returned cache.
        return ACache.get(mContext);
    }

    /**
     * Must run before any other method here; a later call replaces the stored Context for all
     * later accesses.
     */
    public static void init(Context context) {
        mContext = context;
    }
}
