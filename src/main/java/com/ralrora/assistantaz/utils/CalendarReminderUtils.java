/*
 * Adds repeating reminder events to the system calendar and deletes them by id. addCalendarEvent
 * first asks calendarId for the app's local calendar, creating it on first use. It then inserts
 * the event, then a reminder row tied to the new event id, in that order, because the reminder
 * needs the event id. All work goes through the ContentResolver, so the calls fail without
 * calendar permission.
 */
package com.ralrora.assistantaz.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * 通过系统日历（CalendarContract）添加、删除重复的提醒事件；调用前须已有日历读写权限
 */
public class CalendarReminderUtils {
    private static final String ACCOUNT_NAME = "assistantaz";
    private static final String CALENDAR_NAME = "购物助手";

    /**
     * 添加从 startMillis 起按 rrule 重复的事件，并在开始前 previousMinutes 分钟提醒；返回事件 id，失败为 -1
     */
    public static int addCalendarEvent(Context context, String title, String description, long startMillis,
                                       int previousMinutes, String rrule) {
        // A negative id means no calendar could be found or created, and it is passed on to the
        // caller as -1.
        long calendarId = calendarId(context);
        if (calendarId < 0) {
            return -1;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // 重复事件用时长而不用结束时间
        event.put(CalendarContract.Events.DURATION, "PT10M");
        // rrule is an iCalendar RRULE text such as FREQ=DAILY. Each repeat starts at the time of
        // day of startMillis and lasts ten minutes.
        event.put(CalendarContract.Events.RRULE, rrule);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event's time zone is the device default at the moment it is created.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return -1;
        }
        // parseId reads the numeric last path segment of the returned content URI.
        long eventId = ContentUris.parseId(eventUri);
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.MINUTES, previousMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The result of this insert is not checked, so the event id is returned even when no
        // reminder row was written.
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        // The long row id is narrowed to int, and callers pass that same int back to
        // deleteCalendarEvent.
        return (int) eventId;
    }

    /** 删除事件（连同它的提醒） */
    public static void deleteCalendarEvent(Context context, int eventId) {
        // Deletes by the id from addCalendarEvent; an unknown id matches no row and changes
        // nothing.
        context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    /** 本应用的本地日历 id，没有时先建一个；失败为 -1 */
    private static long calendarId(Context context) {
        // The lookup uses the account name only, so later calls reuse the first calendar with that
        // name instead of creating another.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + "=?",
                new String[]{ACCOUNT_NAME}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // 本地日历只能以同步适配器的身份建立
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // Returns -1 when the provider refuses the insert and returns null.
        Uri created = context.getContentResolver().insert(uri, calendar);
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
