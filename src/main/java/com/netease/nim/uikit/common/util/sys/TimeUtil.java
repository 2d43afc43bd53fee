/*
 * Formats a message timestamp by comparing its calendar day, in the default time zone, with today
 * and yesterday.
 */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间的显示：今天只显示时间，昨天、今年、更早依次加上日期
 */
public class TimeUtil {
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        Calendar yesterday = (Calendar) now.clone();
        // Subtracting one day of year rolls back into the previous year on the first day of a
        // year, so yesterday is still right there.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return time;
        } else if (sameDay(yesterday, then)) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        // Same year gives a month-and-day form, another year a full year-month-day; abbreviate
        // drops the time from either.
        String pattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "M月d日" : "yyyy-MM-dd";
        String date = new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
        return abbreviate ? date : date + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year, not elapsed time, so 23:59 and 00:01 on the next day
        // count as different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
