// Stand-in for DBFlow 4's FlowConfig: carries the application context; the database file is "dbflow.db".
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public final class FlowConfig {
    static final String DATABASE_NAME = "dbflow.db";

    private final Context context;

    FlowConfig(Builder builder) {
        context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
