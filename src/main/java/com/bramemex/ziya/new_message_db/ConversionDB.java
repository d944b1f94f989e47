/*
 * Static data access for the conversation table in the shared DBManager database. Every method is
 * synchronized on the class and calls open first, which gets a writable database only when none is
 * held yet. createTable defines the schema, with user_id UNIQUE so each user has at most one row.
 * insertEx adds or updates that row, and the updata methods change single columns matched by user
 * id. updataConversonSummary reads back from ChatMessageDB.
 */
package com.bramemex.ziya.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;

import com.bramemex.ziya.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list: one row per user with the latest message, the unread count and the draft.
 */
public class ConversionDB {
    public static final String CONVERSION_TABLE = "conversion";

    private static final String KEY_ID = "_id";
    private static final String KEY_TYPE = "msg_type";
    private static final String KEY_MSG_ID = "msg_id";
    private static final String KEY_RAND = "rand";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_MSG_SEQ = "msg_seq";
    private static final String KEY_MSG_TIME = "msg_timestamp";
    private static final String KEY_SUMMARY = "msg_summary";
    private static final String KEY_DESRC = "msg_desrc";
    private static final String KEY_UNREAD = "un_read_num";
    private static final String KEY_EXT1 = "msg_ext1";
    private static final String KEY_EXT2 = "msg_ext2";
    private static final String KEY_EXT3 = "msg_ext3";
    private static final String KEY_DRAFT = "draft";

    /**
     * IF NOT EXISTS makes repeat calls harmless. Columns left out on insert take the listed
     * defaults, mostly 0.
     */
    static synchronized void createTable() {
        DBManager.db.execSQL("CREATE TABLE IF NOT EXISTS " + CONVERSION_TABLE + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TYPE + " VARCHAR, "
                + KEY_MSG_ID + " VARCHAR, "
                + KEY_RAND + " INTEGER DEFAULT 0, "
                + KEY_USER_ID + " VARCHAR UNIQUE, "
                + KEY_NICKNAME + " TEXT, "
                + KEY_MSG_SEQ + " INTEGER DEFAULT 0, "
                + KEY_MSG_TIME + " INTEGER DEFAULT 0, "
                + KEY_SUMMARY + " TEXT, "
                + KEY_DESRC + " TEXT, "
                + KEY_UNREAD + " INTEGER DEFAULT 0, "
                + KEY_EXT1 + " INTEGER DEFAULT 0, "
                + KEY_EXT2 + " TEXT, "
                + KEY_EXT3 + " TEXT, "
                + KEY_DRAFT + " TEXT)");
    }

    /**
     * The handle is shared through DBManager.db, so it is opened once and reused by every method.
     */
    private static void open() {
        if (DBManager.db == null) {
            DBManager.db = DBManager.helper.getWritableDatabase();
        }
    }

    /**
     * Puts the latest message of a conversation: a new user gets a row, a known one has its
     * latest message replaced and its unread count raised by the bean's count.
     */
    public static synchronized long insertEx(ConversionBean bean) {
        // Rows are keyed by user id, so a missing or empty id is rejected with -1 and nothing is
        // written.
        if (bean == null || bean.getUser_id() == null || bean.getUser_id().equals("")) {
            return -1;
        }
        open();
        ContentValues cv = new ContentValues();
        cv.put(KEY_TYPE, bean.getMsg_type());
        cv.put(KEY_MSG_ID, bean.getMsg_id());
        cv.put(KEY_RAND, bean.getRand());
        cv.put(KEY_MSG_SEQ, bean.getMsg_seq());
        cv.put(KEY_MSG_TIME, bean.getMsg_timestamp());
        cv.put(KEY_SUMMARY, bean.getMsg_summary());
        cv.put(KEY_DESRC, bean.getMsg_desrc());
        cv.put(KEY_EXT1, bean.getMsg_ext1());
        // Null nickname, ext2 and ext3 are left out. An update then keeps the stored values
        // instead of erasing them.
        if (bean.getUser_nickname() != null) {
            cv.put(KEY_NICKNAME, bean.getUser_nickname());
        }
        if (bean.getMsg_ext2() != null) {
            cv.put(KEY_EXT2, bean.getMsg_ext2());
        }
        if (bean.getMsg_ext3() != null) {
            cv.put(KEY_EXT3, bean.getMsg_ext3());
        }
        Cursor cursor = DBManager.db.rawQuery("SELECT " + KEY_UNREAD + " FROM " + CONVERSION_TABLE + " WHERE " + KEY_USER_ID + " = ?",
                new String[]{bean.getUser_id()});
        try {
            if (cursor.moveToFirst()) {
                // Unread counts add up. A stored 3 plus a bean count of 2 gives 5. The return is
                // the number of rows updated.
                cv.put(KEY_UNREAD, cursor.getLong(0) + bean.getUn_read_num());
                return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ?", new String[]{bean.getUser_id()});
            }
        } finally {
            // The cursor is closed on both paths, including the early return from inside try.
            cursor.close();
        }
        cv.put(KEY_USER_ID, bean.getUser_id());
        cv.put(KEY_UNREAD, bean.getUn_read_num());
        // A new row starts with the bean's own unread count. The return is the new row id, or -1
        // when the insert fails.
        return DBManager.db.insert(CONVERSION_TABLE, null, cv);
    }

    /**
     * All conversations, the latest first.
     */
    public static synchronized List<ConversionBean> queryAllRecord() {
        List<ConversionBean> list = new ArrayList<>();
        open();
        // The newest message time comes first. Rows with equal timestamps have no fixed order.
        Cursor cursor = DBManager.db.rawQuery("SELECT * FROM " + CONVERSION_TABLE + " ORDER BY " + KEY_MSG_TIME + " DESC", null);
        try {
            while (cursor.moveToNext()) {
                ConversionBean bean = new ConversionBean();
                bean.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                bean.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                bean.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
                bean.setRand(cursor.getLong(cursor.getColumnIndex(KEY_RAND)));
                bean.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                bean.setUser_nickname(cursor.getString(cursor.getColumnIndex(KEY_NICKNAME)));
                bean.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
                bean.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
                bean.setMsg_summary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
                bean.setMsg_desrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
                bean.setUn_read_num(cursor.getLong(cursor.getColumnIndex(KEY_UNREAD)));
                // ext1 is read as an int while other numeric columns use long.
                bean.setMsg_ext1(cursor.getInt(cursor.getColumnIndex(KEY_EXT1)));
                bean.setMsg_ext2(cursor.getString(cursor.getColumnIndex(KEY_EXT2)));
                bean.setMsg_ext3(cursor.getString(cursor.getColumnIndex(KEY_EXT3)));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static synchronized void clearAllRecord() {
        open();
        // Deletes every row, including drafts and unread counts.
        DBManager.db.delete(CONVERSION_TABLE, null, null);
    }

    public static synchronized String getConversionDraft(String userId) {
        open();
        Cursor cursor = DBManager.db.rawQuery("SELECT " + KEY_DRAFT + " FROM " + CONVERSION_TABLE + " WHERE " + KEY_USER_ID + " = ?",
                new String[]{userId});
        try {
            // A missing row and a stored null both give an empty string, never null.
            return cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Number of conversations changed (0 when there is none with that user).
     */
    public static synchronized int updataConversionDraft(String userId, String draft) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(KEY_DRAFT, draft);
        // A null draft clears the stored one.
        return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ?", new String[]{userId});
    }

    /**
     * Keeps the user's nickname and small head picture (ext3) on the conversation.
     */
    public static synchronized int updataConversionExt3(OtherUserInfoReqParam userInfo) {
        if (userInfo == null || userInfo.userid == null) {
            return 0;
        }
        open();
        ContentValues cv = new ContentValues();
        cv.put(KEY_NICKNAME, userInfo.nickname);
        cv.put(KEY_EXT3, userInfo.smallheadpho);
        // Writes the nickname and head picture as given, so null values erase the stored ones.
        return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ?", new String[]{userInfo.userid});
    }

    public static synchronized int updataConversonHasRead(String userId) {
        open();
        ContentValues cv = new ContentValues();
        // Only the unread count changes. The latest message and the draft stay.
        cv.put(KEY_UNREAD, 0);
        return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ?", new String[]{userId});
    }

    /**
     * Sets the conversation's latest message again from the user's message table, after a message
     * was deleted; an empty table leaves an empty summary.
     */
    public static synchronized int updataConversonSummary(String userId) {
        open();
        ContentValues cv = new ContentValues();
        // Asks for one record from the user's own message table, whose name is the prefix plus the
        // user id. The last list element is used.
        List<MessageBean> last = ChatMessageDB.queryLastCountRecord(ChatMessageDB.tableNamePrefix + userId, 1);
        if (last != null && last.size() > 0) {
            MessageBean bean = last.get(last.size() - 1);
            // Copies the message's fields but leaves the unread count and rand as they are.
            cv.put(KEY_TYPE, bean.getMsg_type());
            cv.put(KEY_MSG_ID, bean.getMsg_id());
            cv.put(KEY_MSG_SEQ, bean.getMsg_seq());
            cv.put(KEY_MSG_TIME, bean.getMsg_timestamp());
            cv.put(KEY_SUMMARY, bean.getSummary());
            cv.put(KEY_DESRC, bean.getDesrc());
        } else {
            // With no messages left, the summary and description are emptied. The type, id and
            // time keep their old values.
            cv.put(KEY_SUMMARY, "");
            cv.put(KEY_DESRC, "");
        }
        return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ?", new String[]{userId});
    }

    /**
     * A revoked message that is the conversation's latest shows the revoke text as its summary.
     */
    public static synchronized int updateRevokeMsg(MessageBean messageBean) {
        open();
        ContentValues cv = new ContentValues();
        // The row is reset to the text type so its summary shows the revoke description.
        cv.put(KEY_TYPE, MessageBigType.messageText);
        cv.put(KEY_SUMMARY, messageBean.getDesrc());
        cv.put(KEY_DESRC, messageBean.getDesrc());
        // The WHERE also matches the message id, so only a conversation whose stored latest
        // message is this one changes. Otherwise 0 is returned.
        return DBManager.db.update(CONVERSION_TABLE, cv, KEY_USER_ID + " = ? AND " + KEY_MSG_ID + " = ?",
                new String[]{messageBean.getUser_id(), messageBean.getMsg_id()});
    }
}
