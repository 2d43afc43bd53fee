/*
 * Keeps small pieces of app state in one private SharedPreferences file. These are the signed-in
 * user as JSON, the login flag, a few prompt markers, the last IM account, five calendar event ids
 * and per-section settings maps. Every method looks the file up again through the context held by
 * AppCache and writes with apply. Writes therefore return at once and are saved in the background,
 * while reads in the same process already see them. The current IM account is the one value read
 * from a different store.
 */
package com.ralrora.assistantaz.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ralrora.assistantaz.bean.UserInfo;
import com.welmero.im.AppCache;

/**
 * 本地持久化数据（SharedPreferences）
 */
public class DateStorage {
    /**
     * Changing the file name or any key below leaves existing saved values unreachable, because
     * old data stays under the old names.
     */
    private static final String NAME = "assistantaz_data";
    private static final String KEY_INFORMATION = "information";
    private static final String KEY_LOGIN_STATUS = "loginStatus";
    private static final String KEY_IS_KEY = "isKey";
    private static final String KEY_HAS_BJ = "hasBj";
    private static final String KEY_LAST_LOGIN_ACC_ID = "lastLoginAccId";

    private static SharedPreferences sp() {
        return AppCache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** 保存登录用户；null 清除 */
    public static void setInformation(UserInfo info) {
        // Putting null removes the key, so getInformation then returns null. fastjson writes the
        // user through its getters.
        sp().edit().putString(KEY_INFORMATION, info == null ? null : JSON.toJSONString(info)).apply();
    }

    /** 已保存的登录用户，没有时为 null */
    public static UserInfo getInformation() {
        String json = sp().getString(KEY_INFORMATION, null);
        // Malformed stored JSON makes fastjson throw instead of returning null. Fields the JSON
        // lacks stay null in the result.
        return json == null ? null : JSON.parseObject(json, UserInfo.class);
    }

    public static void setLoginStatus(boolean login) {
        sp().edit().putBoolean(KEY_LOGIN_STATUS, login).apply();
    }

    public static boolean getLoginStatus() {
        // Defaults to false, so a fresh install reads as logged out.
        return sp().getBoolean(KEY_LOGIN_STATUS, false);
    }

    /** 已确认过的购买提示（红包提示）的 key */
    public static void setIsKey(String key) {
        sp().edit().putString(KEY_IS_KEY, key).apply();
    }

    public static String getIsKey() {
        // Returns an empty string when never set, so callers can compare without null checks.
        return sp().getString(KEY_IS_KEY, "");
    }

    /** 上次登录 IM 的账号，没有时为 null */
    public static String getLastLoginAccId() {
        return sp().getString(KEY_LAST_LOGIN_ACC_ID, null);
    }

    public static void setLastLoginAccId(String accId) {
        sp().edit().putString(KEY_LAST_LOGIN_ACC_ID, accId).apply();
    }

    /** 比价提示不再显示时为 "bj"，否则为空 */
    public static void setHasBj(String hasBj) {
        sp().edit().putString(KEY_HAS_BJ, hasBj).apply();
    }

    public static String getHasBj() {
        return sp().getString(KEY_HAS_BJ, "");
    }

    /** 五个外卖提醒各自的日历事件 id，-1 为没有 */
    private static final String KEY_TAKE_OUT_TIME = "takeOutTime";

    public static int getTakeOutTimeOne() {
        // The key is the prefix with the digit appended, so "takeOutTime" + 1 gives
        // "takeOutTime1". The getter returns -1 until an id is stored.
        return sp().getInt(KEY_TAKE_OUT_TIME + 1, -1);
    }

    public static void setTakeOutTimeOne(int eventId) {
        sp().edit().putInt(KEY_TAKE_OUT_TIME + 1, eventId).apply();
    }

    public static int getTakeOutTimeTwo() {
        return sp().getInt(KEY_TAKE_OUT_TIME + 2, -1);
    }

    public static void setTakeOutTimeTwo(int eventId) {
        sp().edit().putInt(KEY_TAKE_OUT_TIME + 2, eventId).apply();
    }

    public static int getTakeOutTimeThree() {
        return sp().getInt(KEY_TAKE_OUT_TIME + 3, -1);
    }

    public static void setTakeOutTimeThree(int eventId) {
        sp().edit().putInt(KEY_TAKE_OUT_TIME + 3, eventId).apply();
    }

    public static int getTakeOutTimeFour() {
        return sp().getInt(KEY_TAKE_OUT_TIME + 4, -1);
    }

    public static void setTakeOutTimeFour(int eventId) {
        sp().edit().putInt(KEY_TAKE_OUT_TIME + 4, eventId).apply();
    }

    public static int getTakeOutTimeFive() {
        return sp().getInt(KEY_TAKE_OUT_TIME + 5, -1);
    }

    public static void setTakeOutTimeFive(int eventId) {
        sp().edit().putInt(KEY_TAKE_OUT_TIME + 5, eventId).apply();
    }

    /** 数据设置页（TempDataSetActivity）各部分保存的字段，section 为部分名 */
    public static void setTempData(String section, java.util.Map<String, String> fields) {
        // Each section is stored under "tempData_" plus its name; for example, section "a" uses
        // key "tempData_a". The whole map replaces what was there and is not merged.
        sp().edit().putString("tempData_" + section, JSON.toJSONString(fields)).apply();
    }

    /** 某部分保存的字段；没有保存过时为空 */
    public static java.util.Map<String, String> getTempData(String section) {
        String json = sp().getString("tempData_" + section, null);
        // When nothing is stored, this returns a new empty HashMap, so callers can put into it and
        // save it back with setTempData.
        return json == null ? new java.util.HashMap<>()
                : JSON.parseObject(json, new com.alibaba.fastjson.TypeReference<java.util.HashMap<String, String>>() {});
    }

    /** 本机登录的 IM 账号（IM 登录时保存），没有时为 null */
    public static String getAccId() {
        // Read from the IM library's preferences, not from this file, so it can differ from
        // getLastLoginAccId.
        return com.welmero.im.config.preference.Preferences.getUserAccount();
    }
}
