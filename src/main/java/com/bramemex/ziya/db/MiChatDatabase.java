/*
 * Declares the DBFlow database by name and schema version, and registers a migration that adds an
 * INTEGER timestamp column to the OtherUserModel table.
 */
package com.bramemex.ziya.db;

import com.bramemex.ziya.chat.model.OtherUserModel;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 数据库控制类
 *
 */
@Database(name = MiChatDatabase.NAME, version = MiChatDatabase.VERSION)
public class MiChatDatabase {
    public static final String NAME = "michatdatabase_db";
    public static final int VERSION = 3;

    /**
     * Runs when an older database is upgraded past version 2; onPreMigrate queues the column, so
     * the ALTER TABLE runs during that migration.
     */
    @Migration(version = 2, database = MiChatDatabase.class)
    public static class Migration2OtherUserModel extends AlterTableMigration<OtherUserModel> {

        public Migration2OtherUserModel(Class<OtherUserModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.INTEGER, "timestamp");
        }
    }


}
