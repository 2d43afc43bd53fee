/*
 * Ties each main tab to its unread reminder id, so an unread update can be routed to the tab it
 * belongs to.
 */
package com.welmero.im.main.model;

import com.welmero.im.main.reminder.ReminderId;

/**
 * IM 的主标签及其未读提醒
 */
public enum MainTab {
    RECENT_CONTACTS(ReminderId.SESSION),
    CONTACT(ReminderId.CONTACT);

    public final int reminderId;

    MainTab(int reminderId) {
        this.reminderId = reminderId;
    }

    /**
     * Returns null for an id that no tab uses, so callers must check the result before using it.
     */
    public static MainTab fromReminderId(int reminderId) {
        for (MainTab tab : values()) {
            if (tab.reminderId == reminderId) {
                return tab;
            }
        }
        return null;
    }
}
