/*
 * Stores custom notifications in a SQLCipher-encrypted table and serves unread counts, bulk status
 * changes and paged reads. A single lazily created instance owns one LexunDBHelper, and every
 * operation opens the database with the same passphrase. A row's status is 0 when saved and
 * becomes 1 only through markAllRead, so getUnreadCount counts rows that have not yet passed
 * through that bulk update.
 */
package com.welmero.im.db;

import android.content.ContentValues;
import android.content.Context;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class LexunDBCipherManager {
    private static final String TAG = LexunDBCipherManager.class.getSimpleName();
    /**
     * volatile pairs with the double-checked lock in getInstance, so no thread ever sees a partly
     * constructed instance.
     */
    private volatile static LexunDBCipherManager mInstance;

    private LexunDBHelper dbHelper;

    private LexunDBCipherManager(Context context) {
        // The helper gets the application context, so the singleton never holds an Activity; only
        // the first caller's context is ever used.
        dbHelper = new LexunDBHelper(context.getApplicationContext());
    }

    public static LexunDBCipherManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LexunDBCipherManager.class) {
                if (mInstance == null) {
                    mInstance = new LexunDBCipherManager(context);
                }
            }
        }
        return mInstance;
    }

    public void saveNotification(CustomNotification notification) {
        SQLiteDatabase db = dbHelper.getWritableDatabase(LexunDBHelper.DB_PWD);
        ContentValues values = new ContentValues();
        values.put(LexunDBHelper.FIELD_SENDER, notification.getFromAccount());
        // The receiver column holds the notification's session id, and status 0 marks the row
        // unread.
        values.put(LexunDBHelper.FIELD_RECEIVER, notification.getSessionId());
        values.put(LexunDBHelper.FIELD_TIME, notification.getTime());
        values.put(LexunDBHelper.FIELD_CONTENT, notification.getContent());
        values.put(LexunDBHelper.FIELD_STATUS, 0);
        db.insert(LexunDBHelper.TABLE_NAME_NOTIFICATION, null, values);
        db.close();
    }

    public int getUnreadCount() {
        SQLiteDatabase db = dbHelper.getReadableDatabase(LexunDBHelper.DB_PWD);
        Cursor cursor = db.query(LexunDBHelper.TABLE_NAME_NOTIFICATION, new String[]{
                        "count(*)"
                },
                LexunDBHelper.FIELD_STATUS + "=?",
                new String[]{"0"}, null, null, null);
        // A count(*) query returns exactly one row, so a single moveToNext positions the cursor on
        // the total.
        cursor.moveToNext();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public void deleteAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase(LexunDBHelper.DB_PWD);
        db.execSQL("delete from " + LexunDBHelper.TABLE_NAME_NOTIFICATION);
        db.close();
    }

    public void markAllRead() {
        SQLiteDatabase db = dbHelper.getWritableDatabase(LexunDBHelper.DB_PWD);
        String sql = "update " + LexunDBHelper.TABLE_NAME_NOTIFICATION +
                " set " + LexunDBHelper.FIELD_STATUS + " = 1";
        db.execSQL(sql);
        db.close();
    }

    public List<CustomNotification> fetchNotifications(int page, int size) {
        List<CustomNotification> list = new ArrayList<>();
        // page is zero-based: page 2 with size 20 gives offset 40 and returns rows 41 to 60,
        // newest first, since ids grow with each insert.
        String sql = "select * from " + LexunDBHelper.TABLE_NAME_NOTIFICATION +
                " order by " + LexunDBHelper.FIELD_ID + " desc limit " +
                size + " offset " + page * size + ";";
        SQLiteDatabase db = dbHelper.getReadableDatabase(LexunDBHelper.DB_PWD);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            // Only sender, session id, time and content are restored; the stored status is not
            // copied back.
            CustomNotification notification = new CustomNotification();
            notification.setFromAccount(cursor.getString(
                    cursor.getColumnIndex(LexunDBHelper.FIELD_SENDER))
            );
            notification.setSessionId(cursor.getString(
                    cursor.getColumnIndex(LexunDBHelper.FIELD_RECEIVER))
            );
            notification.setTime(cursor.getLong(
                    cursor.getColumnIndex(LexunDBHelper.FIELD_TIME))
            );
            notification.setContent(cursor.getString(
                    cursor.getColumnIndex(LexunDBHelper.FIELD_CONTENT))
            );
            list.add(notification);
        }
        cursor.close();
        return list;
    }
}
