/*
 * Opens im_message.db at schema version 2. onCreate only logs, and an upgrade from version 1 adds
 * an index on user_id of the conversation table named in ConversionDB.
 */
package com.bramemex.ziya.new_message_db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "im_message.db";
    private static final int DATABASE_VERSION = 2;

    private String TAG = getClass().getSimpleName();

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "db onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "db onUpgrade");
        // Only an upgrade from version 1 gets the index; an upgrade from any other version runs no
        // SQL here.
        if(oldVersion==1){
            db.execSQL("CREATE INDEX userid ON "+ConversionDB.CONVERSION_TABLE+" (user_id)");
        }

    }
}
