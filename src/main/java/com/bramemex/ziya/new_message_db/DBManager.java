/*
 * Keeps one static helper and one open database for the message store. init must run before
 * getInstance or the db field is used, because both are null until then.
 */
package com.bramemex.ziya.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the one open message database (im_message.db) that ChatMessageDB and ConversionDB share.
 */
public class DBManager {
    public static DBHelper helper;
    public static SQLiteDatabase db;
    private static DBManager instance;
    private final Context context;

    private DBManager(Context context) {
        // Kept as the application context, so the static instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the database and makes sure the conversation table exists.
     */
    public static synchronized void init(Context context) {
        instance = new DBManager(context);
        helper = new DBHelper(instance.context);
        db = helper.getWritableDatabase();
        ConversionDB.createTable();
    }

    public static synchronized DBManager getInstance() {
        return instance;
    }

    /**
     * Closes and removes the database file; init opens a new one.
     */
    public synchronized boolean deleteDatabase() {
        if (db != null) {
            // db is closed and set to null before the file is deleted, so callers find null rather
            // than a closed handle until init runs again.
            db.close();
            db = null;
        }
        if (helper != null) {
            helper.close();
        }
        return context.deleteDatabase(DBHelper.DATABASE_NAME);
    }
}
