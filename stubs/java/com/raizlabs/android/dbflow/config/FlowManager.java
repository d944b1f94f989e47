// Stand-in for DBFlow 4's FlowManager: one SQLite database; each model's adapter is its checked-in X_Table class.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class FlowManager {
    private static DatabaseDefinition database;
    private static final DatabaseHolder holder = new DatabaseHolder();
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    // A second init (for example a new Application in tests) closes the previous database first.
    public static synchronized void init(FlowConfig flowConfig) {
        destroy();
        database = new DatabaseDefinition(flowConfig.getContext(), FlowConfig.DATABASE_NAME);
    }

    public static synchronized void destroy() {
        if (database != null) {
            database.close();
        }
        database = null;
        adapters.clear();
    }

    /**
     * The table argument is ignored and every model shares one database; DBFlow returns the
     * database the model is declared in.
     */
    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (database == null) {
            throw new IllegalStateException("FlowManager has not been initialized");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }

    // Loads X_Table for model X, builds it with the constructor it declares and creates its table.
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter != null) {
            return adapter;
        }
        DatabaseDefinition definition = getDatabaseForTable(modelClass);
        try {
            Class<?> tableClass = Class.forName(modelClass.getName() + "_Table", true, modelClass.getClassLoader());
            for (Constructor<?> constructor : tableClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0] == DatabaseDefinition.class) {
                    adapter = (ModelAdapter<T>) constructor.newInstance(definition);
                } else if (types.length == 2 && types[0] == DatabaseHolder.class) {
                    adapter = (ModelAdapter<T>) constructor.newInstance(holder, definition);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("No table adapter for " + modelClass.getName(), e);
        }
        if (adapter == null) {
            throw new IllegalArgumentException("No table adapter for " + modelClass.getName());
        }
        adapters.put(modelClass, adapter);
        // Runs each time an adapter is first built in a process, so the query must cope with an
        // existing table; DBFlow creates tables once, in the open helper's onCreate.
        definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
        return adapter;
    }
}
