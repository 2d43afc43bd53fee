/*
 * Opens the encrypted notification database and creates its single notifications table when the
 * database is first created. It exposes the table and column names that LexunDBCipherManager
 * builds its queries from.
 */
package com.welmero.im.db;

import android.content.Context;

import com.netease.nim.uikit.common.util.log.LogUtil;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class LexunDBHelper extends SQLiteOpenHelper {
    private static final String TAG = LexunDBHelper.class.getSimpleName();

    /**
     * The passphrase every caller hands to getWritableDatabase or getReadableDatabase; opening an
     * existing file with a different value cannot decrypt it.
     */
    public static final String DB_PWD = "YOUR_DB_PASSWORD";
    private static final String DB_NAME = "ralrora_cipher_db";
    private static final int DB_VERSION = 1;


    // 创建数据表
    public static String TABLE_NAME_NOTIFICATION = "notifications";
    public static String FIELD_ID = "id";
    public static String FIELD_TIME = "time";
    public static String FIELD_SENDER = "sender";
    public static String FIELD_RECEIVER = "receiver";
    public static String FIELD_CONTENT = "content";
    public static String FIELD_STATUS = "status";
    public static String FIELD_SESSION_ID = "sessionId";

    public LexunDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // The SQLCipher native libraries are loaded here, before any database is opened through
        // this helper.
        SQLiteDatabase.loadLibs(context);
    }

    public LexunDBHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {

        // id autoincrements, giving the insertion order that paged reads sort on; no other column
        // has a constraint or default.
        String sql = "CREATE TABLE " + TABLE_NAME_NOTIFICATION + "( " +
                FIELD_ID + " integer primary key autoincrement, " +
                FIELD_TIME + " integer, " +
                FIELD_SENDER + " text, " +
                FIELD_RECEIVER + " text, " +
                FIELD_CONTENT + " text, " +
                FIELD_STATUS + " integer)";
        LogUtil.d(TAG, "创建表 sql :" + sql);
        try {
            db.execSQL(sql);
        } catch (SQLException e) {
            // A failed CREATE is only logged, so creation completes without the table, and later
            // queries against it fail.
            LogUtil.e(TAG, "onCreate " + TABLE_NAME_NOTIFICATION + " Error " + e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
