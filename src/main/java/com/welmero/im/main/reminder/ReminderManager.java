/*
 * Keeps one ReminderItem per reminder id in a single shared instance and pushes count changes to
 * the registered callbacks.
 */
package com.welmero.im.main.reminder;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读数：记下各种提醒的数量并通知登记的回调
 */
public class ReminderManager {
    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();
    private final SparseArray<ReminderItem> items = new SparseArray<>();
    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    /**
     * The callback is always removed first, so registering it twice still leaves one entry, and
     * passing false only unregisters it.
     */
    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback, boolean register) {
        callbacks.remove(callback);
        if (register) {
            callbacks.add(callback);
        }
    }

    /**
     * Creates the session item on first use and reuses it afterwards, so callbacks always receive
     * the same object with an updated count.
     */
    public void updateSessionUnreadNum(int unreadNum) {
        ReminderItem item = items.get(ReminderId.SESSION);
        if (item == null) {
            item = new ReminderItem(ReminderId.SESSION);
            items.put(ReminderId.SESSION, item);
        }
        item.setUnread(unreadNum);
        // Loops over a copy, so a callback may register or unregister during notification without
        // breaking the loop.
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(item);
        }
    }
}
