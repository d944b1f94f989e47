/*
 * DBFlow adapter that maps OtherUserModel to the OtherUserModel table. It declares one typed
 * Property per column, supplies the SQL text for create, insert, update and delete, and binds
 * model fields to statement placeholders by position. The column order userid, json, timestamp is
 * the same in ALL_COLUMN_PROPERTIES, the insert query and each bind method, so the numbered
 * placeholders line up. userid is the primary key and drives the WHERE clauses of update, delete
 * and exists.
 */
package com.bramemex.ziya.chat.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class OtherUserModel_Table extends ModelAdapter<OtherUserModel> {
    /**
     * Primary Key
     */
    public static final Property<String> userid = new Property<String>(OtherUserModel.class, "userid");

    public static final Property<String> json = new Property<String>(OtherUserModel.class, "json");

    public static final Property<Long> timestamp = new Property<Long>(OtherUserModel.class, "timestamp");

    /**
     * Keeps the same column order as the insert and create queries.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{userid, json, timestamp};

    public OtherUserModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OtherUserModel> getModelClass() {
        return OtherUserModel.class;
    }

    @Override
    public final String getTableName() {
        return "`OtherUserModel`";
    }

    @Override
    public final OtherUserModel newInstance() {
        return new OtherUserModel();
    }

    @Override
    public final Property getProperty(String name) {
        // The name is quoted with backticks when needed, so getProperty("json") and
        // getProperty("`json`") both become "`json`" and return json; any other name falls to the
        // default branch and throws.
        String nameRef = QueryBuilder.quoteIfNeeded(name);
        switch (nameRef) {
            case "`userid`": {
                return userid;
            }
            case "`json`": {
                return json;
            }
            case "`timestamp`": {
                return timestamp;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling" + " the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OtherUserModel model) {
        // A null field is stored as SQL NULL; timestamp is a primitive, so it is always written, 0
        // when unset.
        values.put("`userid`", model.userid != null ? model.userid : null);
        values.put("`json`", model.json != null ? model.json : null);
        values.put("`timestamp`", model.timestamp);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OtherUserModel model, int start) {
        // start shifts the placeholder numbers so these values can follow other bound parameters;
        // with start 0 they fill placeholders 1 to 3 of the insert query.
        statement.bindStringOrNull(1 + start, model.userid);
        statement.bindStringOrNull(2 + start, model.json);
        statement.bindLong(3 + start, model.timestamp);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, OtherUserModel model) {
        // Placeholders 1 to 3 fill the SET list and placeholder 4 fills WHERE userid=?. Both take
        // the model's current userid, so the update targets the row whose key equals the id the
        // model holds now.
        statement.bindStringOrNull(1, model.userid);
        statement.bindStringOrNull(2, model.json);
        statement.bindLong(3, model.timestamp);
        statement.bindStringOrNull(4, model.userid);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, OtherUserModel model) {
        // Fills the single placeholder of the delete query, removing the row with this userid.
        statement.bindStringOrNull(1, model.userid);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `OtherUserModel` SET `userid`=?,`json`=?,`timestamp`=? WHERE `userid`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `OtherUserModel` WHERE `userid`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run again on an existing database without error. With userid as
        // the primary key, inserting a second row with the same id is rejected by SQLite.
        return "CREATE TABLE IF NOT EXISTS `OtherUserModel`(`userid` TEXT, `json` TEXT, `timestamp` INTEGER, PRIMARY KEY(`userid`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, OtherUserModel model) {
        // Reads by column name; a missing or NULL column falls back to the default, null for the
        // strings and 0 for timestamp.
        model.userid = cursor.getStringOrDefault("userid");
        model.json = cursor.getStringOrDefault("json");
        model.timestamp = cursor.getLongOrDefault("timestamp");
    }

    @Override
    public final boolean exists(OtherUserModel model, DatabaseWrapper wrapper) {
        // Counts rows matching the primary-key clause and returns true when at least one exists.
        return SQLite.selectCountOf().from(OtherUserModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(OtherUserModel model) {
        // Builds the single condition userid = model.userid that the exists check uses to find the
        // row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(userid.eq(model.userid));
        return clause;
    }
}
