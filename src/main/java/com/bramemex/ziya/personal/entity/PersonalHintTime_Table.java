/*
 * Maps PersonalHintTime objects to a SQLite table for DBFlow, keyed by the text column type, with
 * integer columns time and isClick. The static Property fields name the columns for queries, and
 * getProperty resolves a column name to one of them. Insert, update and delete bind the model's
 * fields into the fixed SQL strings below, in the placeholder order those strings use, while
 * loadFromCursor reads a row back. isClick goes through the Boolean converter taken from the
 * holder in the constructor, and a null or missing isClick is treated as 1 on both write and read.
 */
package com.bramemex.ziya.personal.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

// PersonalHintTime_Table 是生成类

public final class PersonalHintTime_Table extends ModelAdapter<PersonalHintTime> {

    public PersonalHintTime_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The converter must be set here because every isClick bind and load below uses it, and
        // the isClick property's getter reads it from the registered adapter instance.
        booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
    }

    @Override
    public final Class<PersonalHintTime> getModelClass() {
        return PersonalHintTime.class;
    }

    @Override
    public final String getTableName() {
        return "`PersonalHintTime`";
    }

    @Override
    public final PersonalHintTime newInstance() {
        return new PersonalHintTime();
    }

    public final static Property<String> type = new Property<String>(PersonalHintTime.class, "type");
    public final static Property<Integer> time = new Property<Integer>(PersonalHintTime.class, "time");
    /**
     * Queries on isClick convert Boolean arguments through the converter of the adapter that
     * FlowManager has registered for the model class, so query values and stored values use the
     * same mapping.
     */
    public final static TypeConvertedProperty<Integer, Boolean> isClick = new TypeConvertedProperty<Integer, Boolean>(PersonalHintTime.class, "isClick",
            true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    PersonalHintTime_Table adapter = (PersonalHintTime_Table)
                            FlowManager.getInstanceAdapter(modelClass);
                    return adapter.booleanConverter;
                }
            });
    public final static IProperty[] ALL_COLUMN_PROPERTIES = {type, time, isClick};
    private final BooleanConverter booleanConverter;

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded lets both "type" and "`type`" match the quoted cases; any other name,
        // including another table's column, throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`type`":
                return type;
            case "`time`":
                return time;
            case "`isClick`":
                return isClick;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PersonalHintTime model) {
        values.put("`type`", model.type != null ? model.type : null);
        values.put("`time`", model.time != null ? model.time : null);
        Integer refclick = null;
        if (model.isClick != null) {
            refclick = booleanConverter.getDBValue(model.isClick);
        }
        // A null isClick is stored as 1 rather than NULL; both statement binders and
        // loadFromCursor use the same default.
        values.put("`isClick`", refclick != null ? refclick : 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PersonalHintTime model, int start) {
        // Indexes start+1 to start+3 follow the column order of the INSERT in
        // getCompiledStatementQuery; start lets the caller offset them.
        statement.bindStringOrNull(start + 1, model.type);
        statement.bindNumberOrNull(start + 2, model.time);
        Integer refclick = null;
        if (model.isClick != null) {
            refclick = booleanConverter.getDBValue(model.isClick);
        }
        if (refclick != null) {
            statement.bindNumber(start + 3, refclick);
        } else {
            statement.bindLong(start + 3, 1);
        }
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, PersonalHintTime model) {
        statement.bindStringOrNull(1, model.type);
        statement.bindNumberOrNull(2, model.time);
        Integer refclick = null;
        if (model.isClick != null) {
            refclick = booleanConverter.getDBValue(model.isClick);
        }
        if (refclick != null) {
            statement.bindNumber(3, refclick);
        } else {
            statement.bindLong(3, 1);
        }
        // The fourth placeholder is the WHERE key, bound to the model's current type, so an update
        // finds its row only by the type value it is writing and cannot move a row to a new type.
        statement.bindStringOrNull(4, model.type);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, PersonalHintTime model) {
        statement.bindStringOrNull(1, model.type);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PersonalHintTime`(`type`,`time`,`isClick`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PersonalHintTime` SET `type`=?,`time`=?,`isClick`=? WHERE `type`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PersonalHintTime` WHERE `type`=?";
    }

    @Override
    public final String getCreationQuery() {
        // type is the primary key, so inserting a second model with the same type fails under the
        // plain INSERT above, and exists, update and delete all match on type alone.
        return "CREATE TABLE IF NOT EXISTS `PersonalHintTime`(`type` TEXT, `time` INTEGER, `isClick` INTEGER"
                + ", PRIMARY KEY(`type`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, PersonalHintTime model) {
        model.type = cursor.getStringOrDefault("type");
        model.time = cursor.getIntOrDefault("time");
        // getColumnIndex gives -1 when the cursor lacks the column; that case and a NULL value
        // both load the converter's model value for 1, matching the write default.
        int index_isClick = cursor.getColumnIndex("isClick");
        if (index_isClick != -1 && !cursor.isNull(index_isClick)) {
            model.isClick = booleanConverter.getModelValue((Integer)
                    cursor.getInt(index_isClick));
        } else {
            model.isClick = booleanConverter.getModelValue(1);
        }
    }

    @Override
    public final boolean exists(PersonalHintTime model, DatabaseWrapper wrapper) {
        // Counts rows whose type equals the model's type, using the clause from
        // getPrimaryConditionClause, and reports whether any exist.
        return SQLite.selectCountOf()
                .from(PersonalHintTime.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PersonalHintTime model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(type.eq(model.type));
        return clause;
    }
}
