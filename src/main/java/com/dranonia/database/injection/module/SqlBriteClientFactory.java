/*
 * Supplies SqlBrite by calling DatabaseModule.provideSqlBrite through the static
 * provideSqlBriteClient, which needs no dependency other than the module.
 */
package com.dranonia.database.injection.module;

import com.squareup.sqlbrite3.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqlBriteClientFactory implements Factory<SqlBrite> {
    public final DatabaseModule module;

    public SqlBriteClientFactory(DatabaseModule module) {
        this.module = module;
    }

    public static SqlBriteClientFactory create(DatabaseModule module) {
        return new SqlBriteClientFactory(module);
    }

    /**
     * checkNotNull throws a NullPointerException with the message if the module returns null, so
     * get either yields a non-null SqlBrite or fails.
     */
    public static SqlBrite provideSqlBriteClient(DatabaseModule instance) {
        return Preconditions.checkNotNull(instance.provideSqlBrite(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SqlBrite get() {
        // The module is called again each time, and no result is cached here.
        return provideSqlBriteClient(module);
    }
}
