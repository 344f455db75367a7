/*
 * Supplies the BriteDatabase by handing a SqlBrite and a SupportSQLiteOpenHelper to
 * DatabaseModule.provideBriteDatabase. get resolves both providers and goes through the static
 * provideBriteDatabase, which refuses a null result. The database it yields is the type that the
 * ShopRepository and TireSetRepository factories take.
 */
package com.dranonia.database.injection.module;

import com.squareup.sqlbrite3.BriteDatabase;
import com.squareup.sqlbrite3.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BriteDatabaseFactory implements Factory<BriteDatabase> {
    public final DatabaseModule module;
    public final Provider<SqlBrite> sqlBriteProvider;
    public final Provider<SupportSQLiteOpenHelper> supportDatabaseProvider;

    public BriteDatabaseFactory(
            DatabaseModule module, Provider<SqlBrite> sqlBriteProvider,
            Provider<SupportSQLiteOpenHelper> supportDatabaseProvider) {
        this.module = module;
        this.sqlBriteProvider = sqlBriteProvider;
        this.supportDatabaseProvider = supportDatabaseProvider;
    }

    public static BriteDatabaseFactory create(
            DatabaseModule module, Provider<SqlBrite> sqlBriteProvider,
            Provider<SupportSQLiteOpenHelper> supportDatabaseProvider) {
        return new BriteDatabaseFactory(module, sqlBriteProvider, supportDatabaseProvider);
    }

    /**
     * Can be called without a factory instance. Preconditions.checkNotNull throws a
     * NullPointerException with this message when the module returns null, so consumers never
     * receive a null database from here.
     */
    public static BriteDatabase provideBriteDatabase(
            DatabaseModule instance, SqlBrite sqlBrite, SupportSQLiteOpenHelper supportDb) {
        return Preconditions.checkNotNull(instance.provideBriteDatabase(sqlBrite, supportDb),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BriteDatabase get() {
        // On every call the providers are resolved in argument order, SqlBrite first and then the
        // open helper.
        return provideBriteDatabase(module, sqlBriteProvider.get(), supportDatabaseProvider.get());
    }
}
