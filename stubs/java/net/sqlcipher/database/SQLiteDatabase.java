/*
 * Stand-in for SQLCipher for Android (net.sqlcipher), whose served aar holds only native libraries: the database,
 * handed on to android.database.sqlite (the password is accepted and not used; nothing is encrypted here).
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;

import net.sqlcipher.Cursor;

/**
 * Every call goes to an unencrypted android.database.sqlite database. SQLCipher therefore cannot
 * open a file made here with a key, and a file that SQLCipher encrypted cannot be opened here.
 */
public class SQLiteDatabase {
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Loads the native libraries; there are none here. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        try {
            db.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw new net.sqlcipher.SQLException(e.getMessage());
        }
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        return new Rows(db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Rows(db.rawQuery(sql, selectionArgs));
    }

    public void close() {
        db.close();
    }

    private static class Rows extends CursorWrapper implements Cursor {
        Rows(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
