/*
 * Stand-in for the device's calendar provider (CalendarContract, authority "com.android.calendar"), which the host
 * (Robolectric) does not have: calendars, events and reminders kept in an in-memory SQLite database, one table each
 * with the main CalendarContract columns. Like the device's, it needs the calendar permissions and deletes an
 * event's reminders with the event. The tests and the start command register it with
 * Robolectric.setupContentProvider(device.CalendarProvider.class, CalendarContract.AUTHORITY).
 */
package device;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class CalendarProvider extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList("calendars", "events", "reminders");
    private static final String[] COLUMNS = {
            "account_name TEXT, account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
                    + " calendar_access_level INTEGER, ownerAccount TEXT, visible INTEGER, sync_events INTEGER, calendar_timezone TEXT",
            "calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT, dtstart INTEGER, dtend INTEGER,"
                    + " duration TEXT, rrule TEXT, allDay INTEGER, hasAlarm INTEGER, eventTimezone TEXT",
            "event_id INTEGER, minutes INTEGER, method INTEGER"};
    /** the device has one calendar: a provider registered again starts it empty and closes the old one */
    private static SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        if (db != null) {
            db.close();
        }
        db = SQLiteDatabase.create(null);
        for (int i = 0; i < TABLES.size(); i++) {
            db.execSQL("CREATE TABLE " + TABLES.get(i) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMNS[i] + ")");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        need(Manifest.permission.READ_CALENDAR);
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is checked or filled in, unlike on the device: an event without dtstart or
        // eventTimezone is stored, a reminder does not set its event's hasAlarm, and any caller
        // may insert a calendar, which the device allows only for a sync adapter
        // (caller_is_syncadapter on the URI).
        need(Manifest.permission.WRITE_CALENDAR);
        String table = table(uri);
        long id = db.insert(table, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(new Uri.Builder().scheme("content")
                .authority(uri.getAuthority()).appendPath(table).build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        need(Manifest.permission.WRITE_CALENDAR);
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        need(Manifest.permission.WRITE_CALENDAR);
        String table = table(uri);
        String where = where(uri, selection);
        String[] whereArgs = whereArgs(uri, args);
        if (table.equals("events")) {
            db.delete("reminders", "event_id IN (SELECT _id FROM events" + (where == null ? "" : " WHERE " + where) + ")", whereArgs);
        }
        return db.delete(table, where, whereArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI here, while the device's provider gives a MIME type for events and
        // reminders.
        return null;
    }

    private void need(String permission) {
        if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: requires " + permission);
        }
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /** content://…/events/7 selects row 7, within the selection if one is given */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    /** the row's id from the URI, before the selection's arguments */
    private static String[] whereArgs(Uri uri, String[] args) {
        if (uri.getPathSegments().size() < 2) {
            return args;
        }
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = String.valueOf(ContentUris.parseId(uri));
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }
}
