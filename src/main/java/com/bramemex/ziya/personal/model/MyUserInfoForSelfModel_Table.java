/*
 * A DBFlow model adapter for MyUserInfoForSelfModel, mapping its type and responsejson fields to a
 * two-column SQLite table keyed by type. It supplies the SQL text for create, insert, update and
 * delete, and it binds model values into the matching placeholders. Each bind method's index order
 * must therefore follow its SQL string. Rows are read back through loadFromCursor. Existence
 * checks use an equality test on type built by getPrimaryConditionClause.
 */
package com.bramemex.ziya.personal.model;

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

public final class MyUserInfoForSelfModel_Table extends ModelAdapter<MyUserInfoForSelfModel> {


    /**
     * These are Property objects for building queries on each column. ALL_COLUMN_PROPERTIES lists
     * them in the same order as the table's columns.
     */
    public static final Property<String> type = new Property<String>(MyUserInfoForSelfModel.class, "type");

    public static final Property<String> responsejson = new Property<String>(MyUserInfoForSelfModel.class, "responsejson");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{type, responsejson};

    public MyUserInfoForSelfModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<MyUserInfoForSelfModel> getModelClass() {
        return MyUserInfoForSelfModel.class;
    }

    @Override
    public final String getTableName() {
        return "`MyUserInfoForSelfModel`";
    }

    @Override
    public final MyUserInfoForSelfModel newInstance() {
        return new MyUserInfoForSelfModel();
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so both type and `type` reach the same
        // case. Any other name throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`type`":
                return type;
            case "`responsejson`":
                return responsejson;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, MyUserInfoForSelfModel model) {
        // The ContentValues keys keep the backtick quoting used in the SQL. A null field is stored
        // as NULL.
        values.put("`type`", model.type != null ? model.type : null);
        values.put("`responsejson`", model.responsejson != null ? model.responsejson : null);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, MyUserInfoForSelfModel model, int start) {
        // start shifts every placeholder index so these values can follow others in a larger
        // statement. With start 0, type goes to ?1 and responsejson to ?2.
        statement.bindStringOrNull(1 + start, model.type);
        statement.bindStringOrNull(2 + start, model.responsejson);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, MyUserInfoForSelfModel model) {
        // Indexes 1 and 2 fill the SET list and index 3 fills WHERE `type`=?. The row matched by
        // the current type therefore gets its type rewritten to the same value.
        statement.bindStringOrNull(1, model.type);
        statement.bindStringOrNull(2, model.responsejson);
        statement.bindStringOrNull(3, model.type);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, MyUserInfoForSelfModel model) {
        // Only the key is bound, because the single placeholder belongs to the WHERE clause.
        statement.bindStringOrNull(1, model.type);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MyUserInfoForSelfModel` SET `type`=?,`responsejson`=? WHERE `type`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `MyUserInfoForSelfModel` WHERE `type`=?";
    }

    @Override
    public final String getCreationQuery() {
        // With type as PRIMARY KEY, the table holds at most one row per non-null type value. IF
        // NOT EXISTS lets this statement run again without error once the table exists.
        return "CREATE TABLE IF NOT EXISTS `MyUserInfoForSelfModel`(`type` TEXT, `responsejson` TEXT, PRIMARY KEY(`type`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, MyUserInfoForSelfModel model) {
        // Columns are looked up by name, so their order in the cursor does not matter. An absent
        // column gives a default value instead of throwing.
        model.type = cursor.getStringOrDefault("type");
        model.responsejson = cursor.getStringOrDefault("responsejson");
    }

    @Override
    public final boolean exists(MyUserInfoForSelfModel model, DatabaseWrapper database) {
        // Runs a count query filtered by the model's type against the given database.
        return SQLite.selectCountOf().from(MyUserInfoForSelfModel.class).where(getPrimaryConditionClause(model)).hasData(database);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(MyUserInfoForSelfModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause holds a single term because type is the whole primary key.
        clause.and(type.eq(model.type));
        return clause;
    }
}
