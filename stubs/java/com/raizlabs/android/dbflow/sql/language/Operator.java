// Stand-in for DBFlow 4's Operator: one column comparison whose value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    // A null value is written as NULL, as DBFlow does, so "=NULL" matches no row.
    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            // Bound as a ? argument here; DBFlow writes the escaped value into the SQL text.
            query.append('?');
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
    }
}
