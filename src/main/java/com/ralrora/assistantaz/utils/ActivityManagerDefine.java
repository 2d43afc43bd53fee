/*
 * Keeps a process-wide list of open Activities that pages add and remove themselves from. Any code
 * can then close every open instance of one Activity class.
 */
package com.ralrora.assistantaz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈
 */
public class ActivityManagerDefine {
    private static final ActivityManagerDefine instance = new ActivityManagerDefine();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerDefine getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭该类的所有页面 */
    public void popClass(Class<?> cls) {
        // Loops over a copy because matches are removed from the list inside the loop. The class
        // must match exactly, so subclasses stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
