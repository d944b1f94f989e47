// Stand-in for DBFlow 4's DatabaseHolder: hands out the type converters by model field type.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    public DatabaseHolder() {
        // Only Boolean is registered; DBFlow also has converters for Date, Calendar, UUID and
        // more.
        typeConverters.put(Boolean.class, new BooleanConverter());
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }
}
