// Stand-in for DBFlow 4's SQLite entry point for query builders.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    public static Select selectCountOf(IProperty... properties) {
        // The properties are ignored and COUNT(*) is used; DBFlow counts the given columns.
        return new Select(true, properties);
    }
}
