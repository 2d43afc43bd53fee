/*
 * Reads and writes two UIKit on/off settings in a private shared preferences file; both default to
 * true when never written.
 */
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * UIKit 的本地设置：是否让对方看到我正在输入、是否显示聊天快捷菜单（默认都打开）
 */
public class UserPreferences {
    private static final String KEY_SHOW_INPUT_STATE = "show_input_state";
    private static final String KEY_SHOW_INPUT_QUICK_ACTIONS = "show_input_quick_actions";

    public static boolean isShowInputState() {
        return prefs().getBoolean(KEY_SHOW_INPUT_STATE, true);
    }

    public static void setShowInputState(boolean show) {
        // apply writes to disk in the background, while later reads see the new value at once.
        prefs().edit().putBoolean(KEY_SHOW_INPUT_STATE, show).apply();
    }

    public static boolean isShowInputQuickActions() {
        return prefs().getBoolean(KEY_SHOW_INPUT_QUICK_ACTIONS, true);
    }

    public static void setShowInputQuickActions(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW_INPUT_QUICK_ACTIONS, show).apply();
    }

    private static SharedPreferences prefs() {
        // NimUIKit must already hold a context before any of these methods run.
        return NimUIKit.getContext().getSharedPreferences("uikit_user_preferences", Context.MODE_PRIVATE);
    }
}
