/*
 * Integer ids for the kinds of unread reminder, used as keys by ReminderManager and MainTab.
 */
package com.welmero.im.main.reminder;

/**
 * 未读提醒的种类
 */
public class ReminderId {
    public static final int SESSION = 0;
    public static final int CONTACT = 1;
}
