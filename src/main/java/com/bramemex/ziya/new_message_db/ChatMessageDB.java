/*
 * Stores each conversation's chat messages in its own SQLite table and reads them back as
 * MessageBean objects. Every public method is static and works on the single shared DBManager.db
 * handle, opening it from DBManager.helper the first time it is needed, and most methods are
 * synchronized on the class so that writes and queries do not interleave. A conversation table is
 * named tableNamePrefix plus a user id and is quoted by quoteTableName. insertRecord creates the
 * table on demand before each insert, updates and deletes find a row by its (msg_id, msg_seq) key,
 * and the query methods turn rows back into beans, newest first when paged. Failures are mostly
 * caught and logged, then turned into a sentinel such as -1, -1000, false, null or an empty list
 * rather than thrown.
 */
package com.bramemex.ziya.new_message_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.bramemex.ziya.common.constants.AppConstants;
import com.bramemex.ziya.personal.model.SysParamBean;
import com.bramemex.ziya.utils.WriteLogFileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * All state lives in static fields, so the class is never instantiated; the message data lives in
 * the database and the open handle lives in DBManager.
 */
public class ChatMessageDB {
	/**
	 * Log tag used both for Logcat and for the lines written through WriteLogFileUtil.
	 */
	public static String TAG = ChatMessageDB.class.getSimpleName();

	/**
	 * Column names of every conversation table. The same constants feed createTable's DDL, the
	 * ContentValues of inserts and updates, and getColumnIndex when reading. Renaming one changes
	 * all three places, but a table that already exists keeps its old column.
	 */
	public static String KEY_ID = "_id";
	public static String KEY_TYPE = "msg_type"; //msg type

	public static String KEY_USER_ID = "user_id";
	public static String KEY_MSG_RAND = "msg_rand"; //msg rand
	
	
	/**
	 * msg_id together with msg_seq forms the primary key, and every single-row update and delete
	 * matches on this pair.
	 */
	public static String KEY_MSG_ID = "msg_id"; //msg id
	public static String KEY_MSG_SEQ = "msg_seq"; //msg seq
	
	/**
	 * Stored as INTEGER and used in ORDER BY by the paged queries; queryOfficialRecord compares it
	 * numerically as a long.
	 */
	public static String KEY_MSG_TIME = "msg_timestamp"; //msg time long
	public static String KEY_SUMMARY = "summary";  //msg summary
	public static String KEY_DESRC = "desrc";    //msg desc
	public static String KEY_DESRC_EXT = "desrc_ext";  //msg desc ext
	/**
	 * Declared DOUBLE in the table; the double overload of updataRecord writes a value of that
	 * type.
	 */
	public static String KEY_CHARGE = "charge";  //charge
	/**
	 * queryRecord drops rows whose status equals MessageStatus.msg_has_delete, and the charge
	 * lookups search for status 2.
	 */
	public static String KEY_STATUS = "status";  //msg_status
	/**
	 * The charge lookups match self 1, and queryOfficialRecord with withSelf false keeps only rows
	 * with self 0.
	 */
	public static String KEY_IS_SELF = "self";    //is msg self
	public static String KEY_IS_READED = "read";  //is msg readed
	/**
	 * The (table, column, int) overload of updataRecord selects rows where this column equals 0.
	 */
	public static String KEY_IS_PEER_READED = "peer_read";  //is msg other user readed
	//img
	public static String KEY_IMAGE_THUMB_PATH = "image_thumb_path";  //image thumb path
	public static String KEY_IMAGE_LARGE_PAHT = "image_large_path";  //image large path
	public static String KEY_IMAGE_LOCAL_PATH = "imagelocal_path";  //imagelocal path
	//voices
	public static String KEY_VOICE_PATH = "voice_path";  //voice path
	public static String KEY_VOICE_DURATION = "voice_duration";  //voice duration
	//video
	public static String KEY_VIDEO_PREVIEW = "video_preview";   //video_preview
	public static String KEY_VIDEO_PATH = "video_path";   //video_path
	public static String KEY_VIDEO_DURATION = "video_duration";   //video_duration
	
	/**
	 * custom_int and custom_ext1 to ext3 are INTEGER columns that default to 0, and ext4 to ext6
	 * are TEXT. The queries read them back with getInt and getString to match.
	 */
	public static String KEY_CUSTOM_INT = "custom_int";   //int
	public static String KEY_CUSTOM_STRING = "custom_string";   //string
	/**
	 * The object column is declared TEXT, but the query methods read it back with getBlob.
	 */
	public static String KEY_OBJECT = "object";   //object
	
	public static String KEY_CUSTOM_EXT1 = "custom_ext1";
	public static String KEY_CUSTOM_EXT2 = "custom_ext2";   
	public static String KEY_CUSTOM_EXT3 = "custom_ext3";  
	public static String KEY_CUSTOM_EXT4 = "custom_ext4";
	public static String KEY_CUSTOM_EXT5 = "custom_ext5";
	public static String KEY_CUSTOM_EXT6 = "custom_ext6";
	
	/**
	 * Prefix joined to a user id to form a conversation's table name, so user 1001 gives ql1001.
	 * Methods that take a bare user id add the prefix themselves. createTable, tableIsExist,
	 * queryTheCursor, getCount, queryLastCountRecord, queryRecord and deleteTable expect the name
	 * with the prefix already on it.
	 */
	public static String tableNamePrefix = "ql";
	
	/**
	 * Hold the file extensions used for video and voice files.
	 */
	public static String VideoPrefix = ".mp4";
	public static String VoicePrefix = ".mp3";
	/**
	 * Page size: queryRecord fetches this many rows per page, and queryOfficialRecord returns at
	 * most this many beans.
	 */
	public static int MAX_MESSAGE = 20;//每次拉取最大的logs

	/**
	 * Wraps a table name in double quotes and doubles any embedded quote, so ql"x becomes "ql""x"
	 * and SQLite reads it as one identifier rather than as SQL. Every statement and every insert,
	 * update or delete call in the class goes through this. tableIsExist is the one place that
	 * needs the raw, unquoted name.
	 */
	private static String quoteTableName(String tableName) {
		return "\"" + tableName.replace("\"", "\"\"") + "\"";
	}
	
	 /**
     * 创建会话表
     *
     * @param tableName 表名
     */
    public synchronized static void createTable(String tableName) {
        // Creates the conversation table under the given full name if it is not there yet, so
        // calling it before every insert costs little. A failure is printed, written to the log
        // file and swallowed, so the caller cannot tell from this method whether the table exists.
        try {
        	// DBManager.db is opened lazily from the helper. This same null check comes before
        	// every database call in the class, because any method may be the first one to run.
        	if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
			    		
            //建表
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CREATE TABLE")
                    .append(" IF NOT EXISTS ")
                    .append(quoteTableName(tableName))
                    .append(" (");
            // msg_id and msg_seq form the composite primary key, so SQLite rejects a second insert
            // with the same pair instead of adding it. summary and desrc are NOT NULL, so a
            // message missing either one cannot be inserted.
            stringBuilder
                    .append(KEY_ID + " INTEGER DEFAULT 0, ")     			//id
                    .append(KEY_TYPE + " VARCHAR, ")     	             //msg type
                    .append(KEY_USER_ID + " VARCHAR , ")     	         //user id
                    .append(KEY_MSG_ID + " VARCHAR, ")     	 	         //msg id
                    .append(KEY_MSG_RAND + " VARCHAR, ")     	 	         //msg rand
                    .append(KEY_MSG_SEQ + " INTEGER, ")
                    .append(KEY_MSG_TIME + " INTEGER, ")                  //msg timestamp long
                    .append(KEY_SUMMARY + " TEXT NOT NULL, ")                 //msg summary
                    .append(KEY_DESRC + " TEXT NOT NULL, ")                  //msg desc
                    .append(KEY_DESRC_EXT + " TEXT, ")                  //msg desc_ext
                    .append(KEY_CHARGE + " DOUBLE DEFAULT 0, ")                //msg charge
                    .append(KEY_STATUS + " INTEGER, ")    					  //msg status
                    .append(KEY_IS_SELF + " INTEGER, " )             		  //isSelf
                    .append(KEY_IS_READED + " INTEGER, ")                 //isReaded
                    .append(KEY_IS_PEER_READED + " INTEGER, ")              //isPeerReaded
                    
                    .append(KEY_IMAGE_THUMB_PATH + " TEXT, ")                //thumb path
                    .append(KEY_IMAGE_LARGE_PAHT + " TEXT, ")  				//large path
                    .append(KEY_IMAGE_LOCAL_PATH + " TEXT, ")  				//local path
                    .append(KEY_VOICE_PATH + " TEXT, ")  	                    //voice path
                    .append(KEY_VOICE_DURATION + " INTEGER DEFAULT 0, ")      //voice duration
                    .append(KEY_VIDEO_PREVIEW + " TEXT, ")   	            //video preview
                    .append(KEY_VIDEO_PATH + " TEXT, ")  	               //video path
                    .append(KEY_VIDEO_DURATION + " INTEGER DEFAULT 0, ")      //video duration
                    .append(KEY_CUSTOM_INT + " INTEGER DEFAULT 0, ")          //int 
                    .append(KEY_CUSTOM_STRING + " TEXT, ")                    //string 
                    .append(KEY_OBJECT + " TEXT, " )   //object 
                    .append(KEY_CUSTOM_EXT1 + " INTEGER DEFAULT 0, " )
                    .append(KEY_CUSTOM_EXT2 + " INTEGER DEFAULT 0, ")
                    .append(KEY_CUSTOM_EXT3 + " INTEGER DEFAULT 0 ," )
                    .append(KEY_CUSTOM_EXT4 + " TEXT, " )
                    .append(KEY_CUSTOM_EXT5 + " TEXT, " )
                    .append(KEY_CUSTOM_EXT6 + " TEXT" )
                    .append(",PRIMARY KEY " + "(msg_id,msg_seq)" + " );");
          // IF NOT EXISTS makes this a no-op when the table already exists, so a change to the
          // column list here never reaches tables created earlier.
          DBManager.db.execSQL(stringBuilder.toString());

            Log.v(TAG, "Create chatTable tableName ok");

        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "createTable exception: + userId = " + tableName+ " e= " + e.getMessage());

            Log.v(TAG, "Create chatTable tableName failed");
        }


    }
	
	
	
	
	    /**
	     * 创建会话表
	     *
	     * @param tableName 表名
	     */
	    public synchronized static void createTableNotCloseDB(String tableName) {
	        // Runs the same CREATE TABLE IF NOT EXISTS statement as createTable. The only
	        // difference is failure handling: this method logs to Logcat and writes nothing to the
	        // log file.
	        try {
	Log.i(TAG, "db11111 = " + DBManager.db + "helper = " + DBManager.helper);
				if(DBManager.db == null)
				{
					DBManager.db = DBManager.helper.getWritableDatabase();
				}
	Log.i(TAG, "db122222 = " + DBManager.db);    		
	            //建表
	            StringBuilder stringBuilder = new StringBuilder();
	            stringBuilder.append("CREATE TABLE")
	                    .append(" IF NOT EXISTS ")
	                    .append(quoteTableName(tableName))
	                    .append(" (");
	            // This column list must stay identical to the one in createTable, since either
	            // method may be the one that first creates a given table.
	            stringBuilder
	                    .append(KEY_ID + " INTEGER DEFAULT 0, ")     			//id
	                    .append(KEY_TYPE + " VARCHAR, ")     	             //msg type
	                    .append(KEY_USER_ID + " VARCHAR , ")     	         //user id
	                    .append(KEY_MSG_ID + " VARCHAR, ")     	 	         //msg id
	                    .append(KEY_MSG_RAND + " VARCHAR, ")     	 	         //msg rand
	                    .append(KEY_MSG_SEQ + " INTEGER, ")
	                    .append(KEY_MSG_TIME + " INTEGER, ")                  //msg timestamp long
	                    .append(KEY_SUMMARY + " TEXT NOT NULL, ")                 //msg summary
	                    .append(KEY_DESRC + " TEXT NOT NULL, ")                  //msg desc
	                    .append(KEY_DESRC_EXT + " TEXT, ")                  //msg desc_ext
	                    .append(KEY_CHARGE + " DOUBLE DEFAULT 0, ")                //msg charge
	                    .append(KEY_STATUS + " INTEGER, ")    					  //msg status
	                    .append(KEY_IS_SELF + " INTEGER, " )             		  //isSelf
	                    .append(KEY_IS_READED + " INTEGER, ")                 //isReaded
	                    .append(KEY_IS_PEER_READED + " INTEGER, ")              //isPeerReaded
	                    
	                    .append(KEY_IMAGE_THUMB_PATH + " TEXT, ")                //thumb path
	                    .append(KEY_IMAGE_LARGE_PAHT + " TEXT, ")  				//large path
	                    .append(KEY_IMAGE_LOCAL_PATH + " TEXT, ")  				//local path
	                    .append(KEY_VOICE_PATH + " TEXT, ")  	                    //voice path
	                    .append(KEY_VOICE_DURATION + " INTEGER DEFAULT 0, ")      //voice duration
	                    .append(KEY_VIDEO_PREVIEW + " TEXT, ")   	            //video preview
	                    .append(KEY_VIDEO_PATH + " TEXT, ")  	               //video path
	                    .append(KEY_VIDEO_DURATION + " INTEGER DEFAULT 0, ")      //video duration
	                    .append(KEY_CUSTOM_INT + " INTEGER DEFAULT 0, ")          //int 
	                    .append(KEY_CUSTOM_STRING + " TEXT, ")                    //string 
	                    .append(KEY_OBJECT + " TEXT, " )   //object 
	                    .append(KEY_CUSTOM_EXT1 + " INTEGER DEFAULT 0, " )
	                    .append(KEY_CUSTOM_EXT2 + " INTEGER DEFAULT 0, ")
	                    .append(KEY_CUSTOM_EXT3 + " INTEGER DEFAULT 0 ," )
	                    .append(KEY_CUSTOM_EXT4 + " TEXT, " )
	                    .append(KEY_CUSTOM_EXT5 + " TEXT, " )
	                    .append(KEY_CUSTOM_EXT6 + " TEXT" )
	                    .append(", PRIMARY KEY " + "(msg_id,msg_seq)" + " );");
			  DBManager.db.execSQL(stringBuilder.toString());   
	Log.i(TAG, "db1333333 = " + DBManager.db);  

	        } catch (Exception e) {
	            e.printStackTrace();
	            Log.i(TAG, "createTableNotCloseDB error");
	        }
	    }
	
	
	/**
	 * Reports whether sqlite_master lists a table with exactly this name. The name is bound as a
	 * parameter and compared unquoted, so pass the full prefixed name such as ql1001, not the
	 * output of quoteTableName. Any failure leaves the result false.
	 */
	public static boolean tableIsExist(String tableName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
			
			String sql = "select count(*) from sqlite_master where type = 'table' and name = ?";
			cursor = DBManager.db.rawQuery(sql, new String[]{tableName});
			// count(*) always yields one row, and a count above 0 means the table exists.
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}
	
	   /**
     * 增加一条消息
     *
     * @param messageBean 保存的消息内容
     * @return
     */
    public synchronized static long insertRecord(MessageBean messageBean) {
    	// Returns the new row id from SQLiteDatabase.insert. It returns -1 when the user id is
    	// empty, when insert reports a failure such as a duplicate (msg_id, msg_seq) or a null
    	// summary, or when an exception is caught.
    	long row = -1;
    	// getUser_id() is dereferenced directly, so a null user id throws here, outside the try
    	// block, instead of returning -1.
    	if(messageBean.getUser_id().equals(""))
    	{
    		return row;
    	}
        ContentValues cv = new ContentValues();
        try {           
            // _id is always written as 0 on insert and has no autoincrement, so it does not
            // identify the row; the (msg_id, msg_seq) key does.
            cv.put(KEY_ID, 0);
            cv.put(KEY_TYPE, messageBean.getMsg_type());                                      //type
            cv.put(KEY_USER_ID, messageBean.getUser_id());                                       //user id
            cv.put(KEY_MSG_ID, messageBean.getMsg_id());                                       //msg id
            cv.put(KEY_MSG_RAND, messageBean.getMsg_rand());                     //msg rand
            cv.put(KEY_MSG_SEQ, messageBean.getMsg_seq());                     //msg seq
            cv.put(KEY_MSG_TIME, messageBean.getMsg_timestamp());                       //timestamp
            cv.put(KEY_SUMMARY, messageBean.getSummary());                           //summary
            cv.put(KEY_DESRC, messageBean.getDesrc());                              //msg desrc
            cv.put(KEY_DESRC_EXT, messageBean.getDesrc_ext());                         //msg desrc ext
            cv.put(KEY_CHARGE, messageBean.getCharge());                        //charge
            cv.put(KEY_STATUS, messageBean.getStatus());          //msgStatus
            cv.put(KEY_IS_SELF, messageBean.getIsSelf());                     //isSelfSend
            cv.put(KEY_IS_READED, messageBean.getRead());                    //readed
            cv.put(KEY_IS_PEER_READED, messageBean.getPeer_read());                   //peerisread
         
            cv.put(KEY_IMAGE_THUMB_PATH, messageBean.getImage_thumb_path());                     //image thb
            cv.put(KEY_IMAGE_LARGE_PAHT, messageBean.getImage_large_path());                    //image large
            cv.put(KEY_IMAGE_LOCAL_PATH, messageBean.getImagelocal_path());                    //image local
            cv.put(KEY_VOICE_PATH, messageBean.getVoice_path());                           //voice path
            cv.put(KEY_VOICE_DURATION, messageBean.getVoice_duration());                   //voice duration
            
            cv.put(KEY_VIDEO_PREVIEW, messageBean.getVideo_preview());                        //videoPreview
            cv.put(KEY_VIDEO_PATH, messageBean.getVideo_path());                          //videoPath
            cv.put(KEY_VIDEO_DURATION, messageBean.getVideo_duration());                         //videoDuration
            cv.put(KEY_CUSTOM_INT, messageBean.getCustom_int());                   //int
            cv.put(KEY_CUSTOM_STRING, messageBean.getCustom_string());              //string
            cv.put(KEY_OBJECT, messageBean.getObjectData());     //object
            cv.put(KEY_CUSTOM_EXT1, messageBean.getCustom_ext1());
            cv.put(KEY_CUSTOM_EXT2, messageBean.getCustom_ext2());
            cv.put(KEY_CUSTOM_EXT3, messageBean.getCustom_ext3());
            cv.put(KEY_CUSTOM_EXT4, messageBean.getCustom_ext4());
            cv.put(KEY_CUSTOM_EXT5, messageBean.getCustom_ext5());
            cv.put(KEY_CUSTOM_EXT6, messageBean.getCustom_ext6());
            // The table is created on demand before each insert, so the first message of a new
            // conversation needs no separate setup call. getTableFullName is used as is, without
            // adding tableNamePrefix.
            createTable(messageBean.getTableFullName());         //建表
                        
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
    		if(DBManager.db == null)
    		{
    			WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error");
    		}
            // SQLiteDatabase.insert reports a constraint failure by returning -1 rather than
            // throwing, so a duplicate key is logged as row result = -1 and does not reach the
            // catch block.
            row = DBManager.db.insert(quoteTableName(messageBean.getTableFullName()), null, cv);
            Log.i(TAG, "insertRecord row = " + row);
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord row result = " + row);
        } catch (Exception e) {
            e.printStackTrace();
Log.i(TAG, "insertRecord2 == " + row + " db =  " + DBManager.db+ " helper = " + DBManager.helper );   
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error: + userId = " + messageBean.getUser_id()
                    + " msg type = " + messageBean.getMsg_type() + " msg id = " + messageBean.getMsg_id() +
                "msg seq =" + messageBean.getMsg_seq());
            WriteLogFileUtil.writeFileToSD(TAG, "insertRecord error result = " + e.toString() );

        }
        return row;
    }
    
    
    /**
     * 删除一条记录
     *
     * @param messageBean 要删除的消息bean
     * @return
     * 
     */
    public synchronized static int deleteOneRecord(MessageBean messageBean) {
    	// Deletes the row whose msg_id and msg_seq match the bean, in the table named by
    	// getTableFullName. Returns the number of rows removed: 1 on a hit, 0 when nothing
    	// matched, and -1000 when an exception was caught, for example because the table does not
    	// exist.
    	int result = -1000;
    	 
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            // msg_seq is bound as its decimal string. SQLite applies the INTEGER column's affinity
            // when comparing, so the bound "42" matches a stored 42.
            String[] whereArgs = {messageBean.getMsg_id(), String.valueOf(messageBean.getMsg_seq())};
            result = DBManager.db.delete(quoteTableName(messageBean.getTableFullName()), whereClause, whereArgs); 
        } catch (Exception e) {
        	
        	WriteLogFileUtil.writeFileToSD(TAG, "deleteOneRecord exception:   "
                    + "e= " + e.getMessage());
        }
    	Log.i(TAG, "deleteOneRecord result = " + result);
        return result;
    }
    
    
    /**
     * 删除一条记录
     *
     * @param user_id user id
     * @param msg_id msg id
     * @param msg_seq msg seq
     * @return int
     * 
     */
    public synchronized static int deleteOneRecordById(String user_id,String msg_id, long msg_seq) {
    	// Performs the same delete as deleteOneRecord but finds the table from a bare user id,
    	// adding tableNamePrefix itself, and writes no Logcat line. Returns the number of rows
    	// deleted, or -1000 on an exception.
    	int result = -1000;
    	
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
    		// For example, user_id 1001 deletes from ql1001.
    		String tableName = quoteTableName(tableNamePrefix + user_id);
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
            result = DBManager.db.delete(tableName, whereClause, whereArgs); 
        } catch (Exception e) {
        	
        	WriteLogFileUtil.writeFileToSD(TAG, "deleteOneRecordById exception:   "
                    + "e= " + e.getMessage());
        }
        return result;
    }
    
    
    /**
     * 删除该用户的所有记录
     *
     * @param user_id user id
     * @return int
     * 
     */
    public synchronized static int deleteOneRecordByUserId(String user_id) {
    	// Deletes every row of the table ql plus user_id whose user_id column equals that same id,
    	// and leaves the table itself in place. Returns the number of rows removed, or -1000;
    	// exceptions are swallowed without any log.
    	int result = -1000;
    	
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
    		
            String whereClause = KEY_USER_ID + " = ? ";
            String[] whereArgs = {user_id};
            
    		String tableName = quoteTableName(tableNamePrefix + user_id);
            result = DBManager.db.delete(tableName, whereClause, whereArgs); 
        } catch (Exception e) {
        	
        }
        return result;
    }
    
    /*
     * 是否在表中是否存在该record
     */
   public synchronized static boolean isExistRecord(String user_id, MessageBean messageBean) {
	   // Returns true when the table of user_id holds at least one row whose user_id column equals
	   // the bean's user id. Only the user id is compared, not the message key. A missing table
	   // throws inside the try and yields false.
	   String tableNameString = tableNamePrefix + user_id;
        Cursor cursor = null;
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            String sql="select * from " + quoteTableName(tableNameString) + " where " + KEY_USER_ID + " = ?";
            cursor = DBManager.db.rawQuery(sql, new String[]{messageBean.getUser_id()});
            // On the true path the cursor stays open and the finally block closes it. On the false
            // path it is closed here and set to null so that finally skips it.
            if(cursor.moveToNext()){
                return true;
            }else{
                if(cursor != null){
                    cursor.close();
                    cursor = null;
                }
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }
	
	/**
     * 通过key值修改一条记录
     *
     * @param tableName
     * @param columnName  表的key
     * @param value       要修改的值
     */
    public synchronized static void updataRecord(String tableName,String msg_id, long msg_seq, String columnName, String value) {
    	
        // Sets one column to a string value in the row keyed by msg_id and msg_seq, in the table
        // for a bare user id; tableName 1001 updates ql1001. The row count is only logged, so the
        // caller cannot see whether a row matched.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	// tableName is reassigned to the prefixed name here, so log lines written after this
        	// point show the full name.
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
            // The value is bound as text. An INTEGER column still converts text that reads as a
            // number, such as "2", through its affinity.
            cv.put(columnName, value);  
            int result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
            Log.i(TAG,  "updataRecord  result = " + result);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord result: + userId = " + tableName+ " msg id = " + msg_id + "msg seq ="
                    + msg_seq+ " columnName=" +columnName +" value="+value+" result="+ result);
        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord exception: + userId = " + tableName+ " msg id = " + msg_id + "msg seq ="
                    + msg_seq);
        }
    }
    
    
    /**
     * 通过key值修改一条记录
     *
     * @param tableName
     * @param columnName  表的key
     * @param value       要修改的值
     */
    public synchronized static void updataRecord(String tableName,String msg_id, long msg_seq, String columnName, double value) {
        
        // Performs the same single-row update as the String overload but stores a double, which
        // matches the DOUBLE charge column. It also returns nothing, and it logs under
        // updataRecord2.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
            cv.put(columnName, value);  
         int result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
            Log.i(TAG,  "updataRecord  result = " + result);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord2 result: + userId = " + tableName+ " msg id = " + msg_id + "msg seq ="
                    + msg_seq+ " columnName=" +columnName +" value="+value+" result="+ result);
        } catch (Exception e) {
        	WriteLogFileUtil.writeFileToSD(TAG, "updataRecord2 exception: + userId = " + tableName+ " e= " + e.getMessage() + "msg seq ="
                    + msg_seq );
            e.printStackTrace();
        }
    }
    
    /**
     * 修改对方未读的记录
     *
     * @param tableName
     * @param columnName  表的key
     * @param value       要修改的值
     */
    public synchronized static void updataRecord(String tableName, String columnName, int value) {
    	
        // Does not target one message: it sets the column on every row of the table whose
        // peer_read is 0. With columnName peer_read and value 1, this marks all those rows at
        // once. The three-argument String overload updates every row with no filter, so an int
        // argument here and a String argument there change different sets of rows.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            String whereClause = KEY_IS_PEER_READED + "=? ";
            // The 0 is bound as text and converted by the INTEGER affinity of peer_read. Rows
            // whose peer_read is NULL do not satisfy = and stay unchanged.
            String[] whereArgs = {String.valueOf(0)};
            cv.put(columnName, value);  
         int result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
            Log.i(TAG,  "updataRecord  result = " + result);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord3 result: + userId = " + tableName+  " columnName = "
                    +columnName +" value ="+value +" result="+ result);
        } catch (Exception e) {
        	WriteLogFileUtil.writeFileToSD(TAG, "updataRecord3 exception: + userId = " + tableName+
                    " e= " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    // 通过key值修改一条记录
    public synchronized static int updataRecord(String tableName,String msg_id, long msg_seq, String columnName, int value) {
        // Single-row int update that, unlike the void overloads, returns the number of rows
        // changed. 0 means no message has that msg_id and msg_seq, and -1000 means an exception
        // was caught.
        int result = -1000;
    	
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
            cv.put(columnName, value);  
            result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
            Log.i(TAG,  "updataRecord  result = " + result + " tableName = " + tableName);
            WriteLogFileUtil.writeFileToSD(TAG, "updataRecord4 result: + userId = " + tableName+  " columnName = "
                    +columnName +" value ="+value +" result="+ result);
        } catch (Exception e) {
        	WriteLogFileUtil.writeFileToSD(TAG, "updataRecord4 exception: + userId = " + tableName+
                    " e= " + e.getMessage());
            e.printStackTrace();
            Log.i(TAG,  "updataRecord  error = " + e.toString());
        }
		return result;
    }
    
    
    // 通过key值修改一条记录
    public synchronized static int updataRecord(String tableName,String msg_id, long msg_seq, 
   		 String columnName1, int value1, String columnName2, String value2) {
        // Writes an int column and a String column of one message in a single UPDATE statement, so
        // both change together or neither does. Returns the row count, or -1000 with only a stack
        // trace on failure.
        int result = -1000;
    	
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
            String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
            cv.put(columnName1, value1);
            cv.put(columnName2, value2); 
            result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
            Log.i(TAG,  "updataRecord  result = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return result;
    }
    
    
    /**
     * Three-column form of the update above: one int column and two String columns are set in a
     * single UPDATE on the row keyed by msg_id and msg_seq, returning the row count or -1000.
     * Unlike the two-column form, it also writes success and failure to the log file.
     */
    public synchronized static int updataRecord(String tableName,String msg_id, long msg_seq, 
    		 String columnName1, int value1, String columnName2, String value2, String columnName3, String value3) {
         int result = -1000;
     	
         try {
     		if(DBManager.db == null)
 			{
 				DBManager.db = DBManager.helper.getWritableDatabase();
 			}
         	tableName = tableNamePrefix + tableName;
             ContentValues cv = new ContentValues();
             String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =? ";
             String[] whereArgs = {msg_id, String.valueOf(msg_seq)};
             cv.put(columnName1, value1);
             cv.put(columnName2, value2);
             cv.put(columnName3, value3);
             result = DBManager.db.update(quoteTableName(tableName), cv, whereClause, whereArgs);
             Log.i(TAG,  "updataRecord  result = " + result);
             WriteLogFileUtil.writeFileToSD(TAG, "updataRecord5 result: + userId = " + tableName+  " columnName1 = "
                     +columnName1 +" value1 ="+value1 + " columnName2 = " +columnName2 +" value2 ="+value2 + " columnName3 = "
                             +columnName3 +" value3 ="+value3 +" result="+ result);
         } catch (Exception e) {
        	 WriteLogFileUtil.writeFileToSD(TAG, "updataRecord5 exception: + userId = " + tableName+
                     " e= " + e.getMessage());
             e.printStackTrace();
         } 
 		return result;
     }
    
    
    /**
     * 修改表中所有记录的某一列
     *
     * @param tableName
     * @param columnName  表的key
     * @param value       要修改的值
     */
    public synchronized static void updataRecord(String tableName, String columnName, String value) {
        
        // Sets the column to the value on every row of the prefixed table, because both the where
        // clause and its arguments are null. The row count is discarded, and exceptions are only
        // printed.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            ContentValues cv = new ContentValues();
            cv.put(columnName, value);
            DBManager.db.update(quoteTableName(tableName), cv, null ,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过key值，修改一条消息的内容
     *
     * @param messageBean 要修改的消息
     */
    public synchronized static void updataRecord(final MessageBean messageBean) {
        
        // Overwrites every column of one stored message with the bean's fields, matching on
        // msg_id, msg_seq and msg_timestamp. A bean whose timestamp differs from the stored one
        // therefore updates nothing, and no result is returned. _id takes the bean's own value
        // rather than the 0 that insertRecord wrote.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	   String whereClause = KEY_MSG_ID + "=?  and " + KEY_MSG_SEQ + " =?  and " + KEY_MSG_TIME + " =? ";
               String[] whereArgs = {String.valueOf(messageBean.getMsg_id()), String.valueOf(messageBean.getMsg_seq())
            		   , String.valueOf(messageBean.getMsg_timestamp()) };
               ContentValues cv = new ContentValues();
               
               cv.put(KEY_ID, messageBean.get_id());     //id
               cv.put(KEY_TYPE, messageBean.getMsg_type());     	              //msg type
               cv.put(KEY_USER_ID, messageBean.getUser_id());     	          //user id
               cv.put(KEY_MSG_RAND, messageBean.getMsg_rand());     	 	          //msg randoms long
               cv.put(KEY_MSG_ID, messageBean.getMsg_id());     	 	          //msg id
               cv.put(KEY_MSG_SEQ, messageBean.getMsg_seq());     	 	          //msg seq
               cv.put(KEY_MSG_TIME, messageBean.getMsg_timestamp());                   //timestamp
               cv.put(KEY_SUMMARY, messageBean.getSummary());                  //summary
               cv.put(KEY_DESRC, messageBean.getDesrc());                     //msg desc
               cv.put(KEY_DESRC_EXT, messageBean.getDesrc_ext());                    //msg desc_ext
               cv.put(KEY_CHARGE, messageBean.getCharge());                   //charge
               cv.put(KEY_STATUS, messageBean.getStatus());     					  //msg status
               cv.put(KEY_IS_SELF, messageBean.getIsSelf());                    //is msg self
               cv.put(KEY_IS_READED, messageBean.getRead());                //is msg readed
               cv.put(KEY_IS_PEER_READED, messageBean.getPeer_read());              //is msg other user readed
               cv.put(KEY_IMAGE_THUMB_PATH, messageBean.getImage_thumb_path());               //image thumb path
               cv.put(KEY_IMAGE_LARGE_PAHT, messageBean.getImage_large_path());               //image large path
               cv.put(KEY_IMAGE_LOCAL_PATH, messageBean.getImagelocal_path());               //imagelocal path
               cv.put(KEY_VOICE_PATH, messageBean.getVoice_path());                 //voice path
               cv.put(KEY_VOICE_DURATION, messageBean.getVoice_duration());               //voice duration
               
               cv.put(KEY_VIDEO_PREVIEW, messageBean.getVideo_preview());               //videoPreview
               cv.put(KEY_VIDEO_PATH, messageBean.getVideo_path());               //videoPath
               cv.put(KEY_VIDEO_DURATION, messageBean.getVideo_duration());               //videoDuration
               cv.put(KEY_CUSTOM_INT, messageBean.getCustom_int());                       //int
               cv.put(KEY_CUSTOM_STRING, messageBean.getCustom_string());                 //string
               cv.put(KEY_OBJECT, messageBean.getObjectData());             //object
               cv.put(KEY_CUSTOM_EXT1, messageBean.getCustom_ext1());
               cv.put(KEY_CUSTOM_EXT2, messageBean.getCustom_ext2());
               cv.put(KEY_CUSTOM_EXT3, messageBean.getCustom_ext3());
               cv.put(KEY_CUSTOM_EXT4, messageBean.getCustom_ext4());
               cv.put(KEY_CUSTOM_EXT5, messageBean.getCustom_ext5());
               cv.put(KEY_CUSTOM_EXT6, messageBean.getCustom_ext6());
               
               // Uses getTableFullName as is, the same name insertRecord wrote to, instead of
               // adding tableNamePrefix as the other update overloads do.
               DBManager.db.update(quoteTableName(messageBean.getTableFullName()), cv, whereClause ,whereArgs);
        } catch (Exception e) {
        	WriteLogFileUtil.writeFileToSD(TAG, "updataRecord6 exception: " 
                    + " e= " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 获取表中每一条消息记录的光标
     *
     * @param tableName 表名
     * @return
     */
    public synchronized static Cursor queryTheCursor(String tableName) {
        
		// Returns an open cursor over every row of the table; the full name is required. There is
		// no try here, so a missing table throws to the caller. The caller owns the returned
		// cursor and must close it.
		if(DBManager.db == null)
		{
			DBManager.db = DBManager.helper.getWritableDatabase();
		}
        Cursor cursor = DBManager.db.rawQuery("SELECT * FROM " +
                quoteTableName(tableName), null);
        return cursor;
    }

    /**
     * 返回表的记录总数
     *
     * @param tableName 表名
     * @return 记录总数
     */
    public synchronized static long getCount(String tableName) {
        // Counts rows by running SELECT * and asking the cursor for its size. It returns 0 both
        // for an empty table and when the query fails, for example because the table was never
        // created.
        Cursor cursor = null;
        int resCount = 0;
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            cursor = DBManager.db.rawQuery("SELECT * FROM " +
                    quoteTableName(tableName), null);
            if (cursor != null) {
                resCount = cursor.getCount();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resCount;
    }
    
    /**
     *查询所有的消息对象List<MessageBean>
     *
     */
    
    public synchronized static List<MessageBean> queryAllRecord(String tableName) {
    	
    	// Loads every row of the table for a bare user id into beans. The query has no ORDER BY,
    	// so rows come in whatever order SQLite returns them. An empty or missing table gives an
    	// empty list, and a failure part way through returns the beans built so far.
    	List<MessageBean> messageBeans = new ArrayList<MessageBean>();
    	
    	Cursor cursor = null;
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            // For example, tableName 1001 reads ql1001.
            String fullTableName = tableNamePrefix + tableName;
            String sql = "SELECT * FROM " + quoteTableName(fullTableName);
            cursor = DBManager.db.rawQuery(sql, null);
            long lasttime = 0;
            long curTime = 0;
            int count = -1;
            while (cursor.moveToNext()) {
            	count++;
                MessageBean messageBean = new MessageBean();
                // Each column is looked up by name through getColumnIndex, so the column order of
                // SELECT * does not matter.
                messageBean.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                messageBean.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                messageBean.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                messageBean.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
                messageBean.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
                messageBean.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
                curTime = cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME));
                messageBean.setMsg_timestamp(curTime);
                messageBean.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
                messageBean.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
                messageBean.setDesrc_ext(cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT)));
                messageBean.setCharge(cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE)));
                messageBean.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
                messageBean.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
                messageBean.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
                messageBean.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
                messageBean.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
                messageBean.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
                messageBean.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
                messageBean.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
                messageBean.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
                messageBean.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
                messageBean.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
                messageBean.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
                messageBean.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
                messageBean.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
                messageBean.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
                messageBean.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
                messageBean.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
                messageBean.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
                messageBean.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
                messageBean.setCustom_ext5(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5)));
                messageBean.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));
                // setHasTime receives the previous row's timestamp and this row's timestamp, with
                // 0 as the previous value for the first row.
                messageBean.setHasTime( lasttime,  curTime);
                Log.i(TAG, "status = " + cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
                lasttime = curTime;

                messageBeans.add(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            
        }
    	return messageBeans;
    }
    
    
    /**
     *查询最近的count条消息对象List<MessageBean>
     *
     */
    public synchronized static List<MessageBean> queryLastCountRecord(String tableName, int count) {
    	
    	// Returns up to count messages from the table, newest first by msg_timestamp; the full
    	// name is required. Unlike queryRecord, it does not filter out rows marked as deleted.
    	List<MessageBean> messageBeans = new ArrayList<MessageBean>();
    	
    	Cursor cursor = null;
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            long lasttime = 0;
            long curTime = 0;
            int count1 = -1;
            // count is concatenated straight into LIMIT. A negative count means no upper bound in
            // SQLite, and 0 gives an empty list.
            cursor = DBManager.db.rawQuery("SELECT * FROM " +
                quoteTableName(tableName) + " order by msg_timestamp desc limit " + count, null);

            while (cursor.moveToNext()) {
            	count1++;
                MessageBean messageBean = new MessageBean();
                messageBean.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                messageBean.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                messageBean.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                messageBean.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
                messageBean.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
                messageBean.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
                curTime = cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME));
                messageBean.setMsg_timestamp(curTime );
                messageBean.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
                messageBean.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
                messageBean.setDesrc_ext(cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT)));
                messageBean.setCharge(cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE)));
                messageBean.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
                messageBean.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
                messageBean.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
                messageBean.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
                messageBean.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
                messageBean.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
                messageBean.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
                messageBean.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
                messageBean.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
                messageBean.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
                messageBean.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
                messageBean.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
                messageBean.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
                messageBean.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
                messageBean.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
                messageBean.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
                messageBean.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
                messageBean.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
                messageBean.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
                messageBean.setCustom_ext5(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5)));
                messageBean.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));

                // count1 is the zero-based row index, so the row at index count-1, the oldest one
                // in a full page, gets the fixed arguments 500 and 0. With count 20 and only 7
                // rows stored, no row reaches index 19 and every row takes the first branch.
                if(count1 != count-1)
                {
                	 // Rows arrive newest first, so lasttime here is the timestamp of the newer
                	 // neighbour, or 0 for the first row.
                	 messageBean.setHasTime( lasttime,  curTime );                	
                }
                else
                {
                	 messageBean.setHasTime( 500,  0 ); 
                }
                Log.i(TAG, "timestamp = " + curTime);
                lasttime = curTime;
                messageBeans.add(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            
        }
    	return messageBeans;
    }


    
    /**
     * 查询留言表中从第start条开始的20条留言的值
     *
     * @param tableName 表名
     * @param start     开始
     * @return ArrayList集合 存放查询出来的值
     */
    public synchronized static List<MessageBean> queryRecord(String tableName, int start) {
        // Returns one page of the table, newest first; the full name is required. LIMIT start,
        // MAX_MESSAGE skips start rows and takes the next 20, so start 0 yields the newest 20 and
        // start 20 the next 20. Unlike the other readers, it does not call setHasTime.
        List<MessageBean> messageBeans = new ArrayList<MessageBean>();
        Cursor cursor = null;
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            cursor = DBManager.db.rawQuery("SELECT * FROM " +
                quoteTableName(tableName) + " order by msg_timestamp desc limit " + start + " , " + MAX_MESSAGE, null);

            while (cursor.moveToNext()) {
                MessageBean messageBean = new MessageBean();
                messageBean.set_id(cursor.getLong(cursor.getColumnIndex(KEY_ID)));
                messageBean.setMsg_type(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                messageBean.setUser_id(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                messageBean.setMsg_id(cursor.getString(cursor.getColumnIndex(KEY_MSG_ID)));
                messageBean.setMsg_rand(cursor.getLong(cursor.getColumnIndex(KEY_MSG_RAND)));
                messageBean.setMsg_seq(cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ)));
                messageBean.setMsg_timestamp(cursor.getLong(cursor.getColumnIndex(KEY_MSG_TIME)));
                messageBean.setSummary(cursor.getString(cursor.getColumnIndex(KEY_SUMMARY)));
                messageBean.setDesrc(cursor.getString(cursor.getColumnIndex(KEY_DESRC)));
                messageBean.setDesrc_ext(cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT)));
                messageBean.setCharge(cursor.getDouble(cursor.getColumnIndex(KEY_CHARGE)));
                messageBean.setStatus(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)));
                messageBean.setIsSelf(cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF)));
                messageBean.setRead(cursor.getInt(cursor.getColumnIndex(KEY_IS_READED)));
                messageBean.setPeer_read(cursor.getInt(cursor.getColumnIndex(KEY_IS_PEER_READED)));
                messageBean.setImage_thumb_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_THUMB_PATH)));
                messageBean.setImage_large_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LARGE_PAHT)));
                messageBean.setImagelocal_path(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_LOCAL_PATH)));
                messageBean.setVoice_path(cursor.getString(cursor.getColumnIndex(KEY_VOICE_PATH)));
                messageBean.setVoice_duration(cursor.getLong(cursor.getColumnIndex(KEY_VOICE_DURATION)));
                messageBean.setVideo_preview(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PREVIEW)));
                messageBean.setVideo_path(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_PATH)));
                messageBean.setVideo_duration(cursor.getLong(cursor.getColumnIndex(KEY_VIDEO_DURATION)));
                messageBean.setCustom_int(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_INT)));
                messageBean.setCustom_string(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_STRING)));
                messageBean.setObjectData(cursor.getBlob(cursor.getColumnIndex(KEY_OBJECT)));
                messageBean.setCustom_ext1(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT1)));
                messageBean.setCustom_ext2(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT2)));
                messageBean.setCustom_ext3(cursor.getInt(cursor.getColumnIndex(KEY_CUSTOM_EXT3)));
                messageBean.setCustom_ext4(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT4)));
                messageBean.setCustom_ext5(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT5)));
                messageBean.setCustom_ext6(cursor.getString(cursor.getColumnIndex(KEY_CUSTOM_EXT6)));
                // Rows whose status is msg_has_delete are read but dropped, so a page can hold
                // fewer than MAX_MESSAGE beans. start still counts those rows, so the next page
                // begins at start plus MAX_MESSAGE, not at start plus the size of the returned
                // list.
                if(cursor.getInt(cursor.getColumnIndex(KEY_STATUS)) != MessageStatus.msg_has_delete)
                {
                	messageBeans.add(messageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageBeans;
    }

    /**
     * 查询出当前的计费状态
     *
     * @param userId 用户id
     * @return
     */
    public synchronized static String queryChargeRecord(String userId) {
    	// Walks the user's messages from newest to oldest and stops at the first one with self 1
    	// and status 2 whose type is not MessageBigType.messageCustom. It then steps to the row
    	// just before it in that order, which is the next newer message, and returns that row's
    	// desrc_ext. null means no such message was found or the lookup failed.
    	String reslut = null;
        Cursor cursor = null;
        
        try {
            String fullTableName = quoteTableName(tableNamePrefix + userId);
            
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            // Newest first, so the first match is the most recent qualifying message.
            String sql = "SELECT * FROM " + fullTableName + " order by msg_timestamp desc";
            cursor = DBManager.db.rawQuery(sql, null);
            
            while(cursor.moveToNext()) {
            	int isSelfSend = cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF));
            	int msgStatus  = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
            	String type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                // type is dereferenced, so a row with a NULL msg_type throws and the method
                // returns null.
                if(isSelfSend == 1 && msgStatus == 2 && !type.equals(MessageBigType.messageCustom)) {
                	// With rows ordered m5, m4, m3 and the match at m4, the cursor moves to m5 and
                	// the value comes from m5.
                	cursor.moveToPrevious();
                	reslut = cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT));
                	break;
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            reslut = null;
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            return reslut;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            
        }
		return reslut;

    }
    
    /**
     * 查询当前的计费记录并将其重置
     */
    public synchronized static String resetChargeRecord(String userId) {
        // Finds the same row as queryChargeRecord and returns the same desrc_ext. It then
        // overwrites that row's desrc_ext with the text reset, so a second call returns reset
        // instead of the earlier value.
        String reslut = null;
    	Cursor cursor = null;
        String msg_id = "";
        long msg_sel = 0;
        try {
            String fullTableName = quoteTableName(tableNamePrefix + userId);
            
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
            String sql = "SELECT * FROM " + fullTableName + " order by msg_timestamp desc";
            cursor = DBManager.db.rawQuery(sql, null);

            while(cursor.moveToNext()) {
            	int isSelfSend = cursor.getInt(cursor.getColumnIndex(KEY_IS_SELF));
            	int msgStatus  = cursor.getInt(cursor.getColumnIndex(KEY_STATUS));
            	String type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                if(isSelfSend == 1 && msgStatus == 2 && !type.equals(MessageBigType.messageCustom)) {
                	cursor.moveToPrevious();
                	reslut = cursor.getString(cursor.getColumnIndex(KEY_DESRC_EXT));
                	// The msg_id and msg_seq of that newer row are kept as the key for the update
                	// below.
                	msg_id = cursor.getString(cursor.getColumnIndex(KEY_MSG_ID));
                	msg_sel = cursor.getLong(cursor.getColumnIndex(KEY_MSG_SEQ));
                	Log.i(TAG, "resetChargeRecord find userId  =  " +  userId);
                    break;
                }
            }
            // The cursor is closed before the update, so no read cursor stays open on the table
            // while it is written. It is set to null so the finally block does not close it again.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            // A NULL desrc_ext also leaves reslut null, so such a row is not reset.
            if(reslut != null){
                // updataRecord adds tableNamePrefix itself, so the bare userId is passed. Calling
                // this synchronized method from inside another synchronized static method of the
                // class is allowed, because the class monitor is reentrant.
                ChatMessageDB.updataRecord(userId, msg_id, msg_sel, KEY_DESRC_EXT, "reset");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reslut = null;
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        	return reslut;
        }
    	finally {
            if (cursor != null) {
                cursor.close();
            }
		}
		return reslut;
    	
    }
    
    

    /**
     * 清空表中所有记录
     *
     * @param tableName
     */
    public synchronized static void clearTableAllRecord(String tableName) {
        
        // Deletes all rows of the prefixed table but keeps the table and its schema, unlike
        // deleteTable. Any failure, such as a missing table, is swallowed silently.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
        	tableName = tableNamePrefix + tableName;
            DBManager.db.delete(quoteTableName(tableName), null, null);
        	            
        } catch (Exception e) {
            
        }
    }
    
    /**
     * 删表
     *
     * @param tableName
     */
    public synchronized static void deleteTable(String tableName) {
        
        // Drops the table by its full name, which must already include tableNamePrefix. IF EXISTS
        // makes a missing table a no-op, other failures are swallowed, and insertRecord recreates
        // the table on the next message.
        try {
    		if(DBManager.db == null)
			{
				DBManager.db = DBManager.helper.getWritableDatabase();
			}
    		DBManager.db.execSQL("DROP TABLE IF EXISTS " + quoteTableName(tableName));
        } catch (Exception e) {
            
        }
    }


    /**
     * The official accounts' messages (the system user and the sys-param official_account), the
     * latest first: one page of MAX_MESSAGE older than msg_timestamp (0: the latest page);
     * withSelf false leaves out what this user sent them.
     */
    public synchronized static List<MessageBean> queryOfficialRecord(boolean withSelf, long msg_timestamp) {
        List<MessageBean> list = new ArrayList<MessageBean>();
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        // With no system parameters loaded there is no account list to read, so the result is
        // empty.
        if (sysParamBean == null) {
            return list;
        }
        // A LinkedHashSet drops an id listed both as systemUser and as an official account, so
        // that conversation's messages are not read and counted twice.
        LinkedHashSet<String> ids = new LinkedHashSet<String>();
        if (sysParamBean.config != null && sysParamBean.config.systemUser != null) {
            ids.add(sysParamBean.config.systemUser);
        }
        for (SysParamBean.Offical offical : sysParamBean.official_account) {
            ids.add(offical.getUserId());
        }
        for (String id : ids) {
            // queryAllRecord adds tableNamePrefix to each id and loads the whole table. An account
            // with no table contributes nothing, because that method returns an empty list on
            // failure.
            for (MessageBean bean : queryAllRecord(id)) {
                // A message is kept when self-sent messages are allowed or its self value is 0,
                // and when msg_timestamp is 0 or the message is strictly older. With msg_timestamp
                // 1700, a message at 1700 is excluded and one at 1699 is kept.
                if ((withSelf || bean.getIsSelf() == 0) && (msg_timestamp == 0 || bean.getMsg_timestamp() < msg_timestamp)) {
                    list.add(bean);
                }
            }
        }
        // Long.compare with b before a sorts in descending order, newest first, without the
        // overflow risk of subtracting two longs.
        Collections.sort(list, (a, b) -> Long.compare(b.getMsg_timestamp(), a.getMsg_timestamp()));
        // The first MAX_MESSAGE entries are copied into a new list, so 25 matches across three
        // accounts give the 20 newest, and 5 matches give all 5.
        return new ArrayList<MessageBean>(list.subList(0, Math.min(MAX_MESSAGE, list.size())));
    }

}
