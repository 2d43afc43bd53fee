/*
 * Holds the unread count for one reminder id. The id is fixed at construction, and the count is 0
 * until it is set.
 */
package com.welmero.im.main.reminder;

/**
 * 一种未读提醒及其数量
 */
public class ReminderItem {
    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
