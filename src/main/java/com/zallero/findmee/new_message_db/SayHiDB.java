/*
 * Static helper over a say_hi_conversion table in the shared DBManager database. Every method
 * first calls open(), which opens the database if needed and creates the table; it then inserts,
 * lists, marks as read or deletes rows keyed by user_id. All methods are synchronized on the
 * class, so they run one at a time with respect to each other.
 */
package com.zallero.findmee.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;

import com.bramemex.ziya.new_message_db.ConversionBean;
import com.bramemex.ziya.new_message_db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The say-hi inbox: conversations moved out of the conversation list, one row per user, kept in
 * the app's message database beside the conversation table.
 */
public class SayHiDB {
    private static final String TABLE = "say_hi_conversion";

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every call, so no method depends on a separate setup
     * step. DBManager.db is shared and reused once it has been set.
     */
    private static void open() {
        if (DBManager.db == null) {
            DBManager.db = DBManager.helper.getWritableDatabase();
        }
        // user_id is UNIQUE, which is what lets insertEx replace a user's row instead of
        // duplicating it.
        DBManager.db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " msg_type TEXT, msg_id TEXT, rand INTEGER, user_id TEXT UNIQUE, user_nickname TEXT, msg_seq INTEGER,"
                + " msg_timestamp INTEGER, msg_summary TEXT, msg_desrc TEXT, un_read_num INTEGER,"
                + " msg_ext1 INTEGER, msg_ext2 TEXT, msg_ext3 TEXT)");
    }

    /**
     * Keeps the conversation's latest message; a user already in the inbox has it replaced.
     */
    public static synchronized long insertEx(ConversionBean bean) {
        // Without a user id the row could not be keyed, so it is rejected with -1, the same value
        // replace() returns on error.
        if (bean == null || bean.getUser_id() == null || bean.getUser_id().isEmpty()) {
            return -1;
        }
        open();
        ContentValues cv = new ContentValues();
        cv.put("msg_type", bean.getMsg_type());
        cv.put("msg_id", bean.getMsg_id());
        cv.put("rand", bean.getRand());
        cv.put("user_id", bean.getUser_id());
        cv.put("user_nickname", bean.getUser_nickname());
        cv.put("msg_seq", bean.getMsg_seq());
        cv.put("msg_timestamp", bean.getMsg_timestamp());
        cv.put("msg_summary", bean.getMsg_summary());
        cv.put("msg_desrc", bean.getMsg_desrc());
        cv.put("un_read_num", bean.getUn_read_num());
        cv.put("msg_ext1", bean.getMsg_ext1());
        cv.put("msg_ext2", bean.getMsg_ext2());
        cv.put("msg_ext3", bean.getMsg_ext3());
        // replace() deletes any row with the same user_id and inserts the new one. Calling it
        // twice for user "42" leaves one row holding the second message under a new _id. The new
        // row id is returned.
        return DBManager.db.replace(TABLE, null, cv);
    }

    /**
     * All greetings, the latest first.
     */
    public static synchronized List<SayHiConversionBean> queryAllRecord() {
        open();
        List<SayHiConversionBean> list = new ArrayList<>();
        // Newest first by msg_timestamp; rows with equal timestamps have no defined order.
        Cursor cursor = DBManager.db.rawQuery("SELECT * FROM " + TABLE + " ORDER BY msg_timestamp DESC", null);
        try {
            while (cursor.moveToNext()) {
                SayHiConversionBean bean = new SayHiConversionBean();
                bean.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
                bean.setMsg_type(cursor.getString(cursor.getColumnIndex("msg_type")));
                bean.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
                bean.setRand(cursor.getLong(cursor.getColumnIndex("rand")));
                bean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                bean.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
                bean.setMsg_seq(cursor.getLong(cursor.getColumnIndex("msg_seq")));
                bean.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex("msg_timestamp")));
                bean.setMsg_summary(cursor.getString(cursor.getColumnIndex("msg_summary")));
                bean.setMsg_desrc(cursor.getString(cursor.getColumnIndex("msg_desrc")));
                bean.setUn_read_num(cursor.getLong(cursor.getColumnIndex("un_read_num")));
                bean.setMsg_ext1(cursor.getInt(cursor.getColumnIndex("msg_ext1")));
                bean.setMsg_ext2(cursor.getString(cursor.getColumnIndex("msg_ext2")));
                bean.setMsg_ext3(cursor.getString(cursor.getColumnIndex("msg_ext3")));
                list.add(bean);
            }
        } finally {
            // Closed in finally, so a failed read does not leak the cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Zeroes the unread count of one user's row and returns the number of rows changed, which is 0
     * when that user has no row.
     */
    public static synchronized int updataConversonHasRead(String userId) {
        open();
        ContentValues cv = new ContentValues();
        cv.put("un_read_num", 0);
        return DBManager.db.update(TABLE, cv, "user_id = ?", new String[]{userId});
    }

    /**
     * Empties the inbox (the "delete all" action).
     */
    public static synchronized int deleteOneRecord() {
        open();
        // A null where clause removes every row; the return value is how many were deleted.
        return DBManager.db.delete(TABLE, null, null);
    }

    public static synchronized int deleteOneRecordByUserId(String userId) {
        open();
        // Deletes at most one row, since user_id is unique; returns 0 or 1.
        return DBManager.db.delete(TABLE, "user_id = ?", new String[]{userId});
    }
}
