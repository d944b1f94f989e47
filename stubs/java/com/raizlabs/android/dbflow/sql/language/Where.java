// Stand-in for DBFlow 4's Where: builds the SQL with bound parameters and runs it on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks DBFlow's groupBy, having and offset, so only filtering, ordering and a row limit reach the
 * SQL.
 */
public class Where<T> {
    private final From<T> from;
    private final OperatorGroup group = OperatorGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        group.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        group.or(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    private String build(ModelAdapter<T> adapter, List<String> args, int forcedLimit) {
        StringBuilder sql = new StringBuilder("SELECT ").append(from.select.columns())
                .append(" FROM ").append(adapter.getTableName());
        if (group.size() > 0) {
            sql.append(" WHERE ");
            group.appendConditionToQuery(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(android.text.TextUtils.join(",", orderBy));
        }
        int rows = forcedLimit > 0 ? forcedLimit : limit;
        if (rows > 0) {
            sql.append(" LIMIT ").append(rows);
        }
        return sql.toString();
    }

    public List<T> queryList() {
        return query(-1);
    }

    public T querySingle() {
        List<T> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<T> query(int forcedLimit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<String> args = new ArrayList<>();
        String sql = build(adapter, args, forcedLimit);
        List<T> result = new ArrayList<>();
        FlowCursor cursor = adapter.getDatabase().rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long count(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(adapter.getTableName());
        if (group.size() > 0) {
            sql.append(" WHERE ");
            group.appendConditionToQuery(sql, args);
        }
        return DatabaseUtils.longForQuery(wrapper.getDatabase(), sql.toString(), args.toArray(new String[0]));
    }

    public long count() {
        return count(FlowManager.getModelAdapter(from.table).getDatabase());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public boolean hasData() {
        return count() > 0;
    }
}
