// Stand-in for DBFlow 4's ModelAdapter: the base of the generated X_Table classes; runs their statements on SQLite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    // Generated tables override this; the default builds the model with its no-argument constructor.
    public TModel newInstance() {
        try {
            return getModelClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + getModelClass().getName(), e);
        }
    }

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, TModel model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrementing column");
    }

    // Updates the row when it exists, otherwise inserts it.
    public boolean save(TModel model) {
        // DBFlow 4 notifies registered model-change listeners after a successful save, insert,
        // update or delete, but this stub sends no notification from any of them.
        DatabaseWrapper database = getDatabase();
        boolean saved = exists(model, database) && update(model);
        return saved || insert(model) > -1;
    }

    // Returns the new row id; a key constraint failure throws, as on SQLiteStatement.
    public long insert(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model) {
        // DBFlow 4's delete also calls updateAutoIncrement(model, 0) afterwards, whether or not a
        // row was removed, but this stub leaves the model's id as it was.
        DatabaseStatement statement = getDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }
}
