/*
 * Supplies a BriteContentResolver, whatever the method name provideSqlBrite suggests. get pulls a
 * SqlBrite and a Context from the providers and passes them to
 * DatabaseModule.provideBriteContentProvider. If the module returns null, that becomes a
 * NullPointerException. The resolver is the first argument that the ShopRepository factory needs.
 */
package com.dranonia.database.injection.module;

import android.content.Context;

import com.squareup.sqlbrite3.BriteContentResolver;
import com.squareup.sqlbrite3.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SqlBriteModuleFactory implements Factory<BriteContentResolver> {
    public final DatabaseModule module;
    public final Provider<SqlBrite> sqlBriteProvider;
    public final Provider<Context> contextProvider;

    public SqlBriteModuleFactory(
            DatabaseModule module, Provider<SqlBrite> sqlBriteProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.sqlBriteProvider = sqlBriteProvider;
        this.contextProvider = contextProvider;
    }

    public static SqlBriteModuleFactory create(
            DatabaseModule module, Provider<SqlBrite> sqlBriteProvider,
            Provider<Context> contextProvider) {
        return new SqlBriteModuleFactory(module, sqlBriteProvider, contextProvider);
    }

    /**
     * Returns what the module builds from sqlBrite and context; checkNotNull throws a
     * NullPointerException carrying the message when that is null.
     */
    public static BriteContentResolver provideSqlBrite(
            DatabaseModule instance, SqlBrite sqlBrite, Context context) {
        return Preconditions.checkNotNull(instance.provideBriteContentProvider(sqlBrite, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BriteContentResolver get() {
        // Both providers are asked again on each call, in the order SqlBrite and then Context.
        return provideSqlBrite(module, sqlBriteProvider.get(), contextProvider.get());
    }
}
