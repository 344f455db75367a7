/*
 * Supplies ShopRepository objects, each built from a BriteContentResolver and a BriteDatabase that
 * the two providers return when get runs.
 */
package com.dranonia.database.datamodel;

import com.squareup.sqlbrite3.BriteContentResolver;
import com.squareup.sqlbrite3.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeDataModelFactory implements Factory<ShopRepository> {
    /**
     * Yields a BriteContentResolver, not a SqlBrite, and that resolver becomes the first
     * ShopRepository constructor argument.
     */
    public final Provider<BriteContentResolver> sqlBriteProvider;
    public final Provider<BriteDatabase> briteDatabaseProvider;

    public CompositeDataModelFactory(Provider<BriteContentResolver> sqlBriteProvider,
                                     Provider<BriteDatabase> briteDatabaseProvider) {
        this.sqlBriteProvider = sqlBriteProvider;
        this.briteDatabaseProvider = briteDatabaseProvider;
    }

    public static CompositeDataModelFactory create(
            Provider<BriteContentResolver> sqlBriteProvider,
            Provider<BriteDatabase> briteDatabaseProvider) {
        return new CompositeDataModelFactory(sqlBriteProvider, briteDatabaseProvider);
    }

    @Override
    public ShopRepository get() {
        // Both providers are resolved and a new repository is built on every call, so whether
        // repositories share one resolver or database depends on how those providers are bound.
        return new ShopRepository(sqlBriteProvider.get(), briteDatabaseProvider.get());
    }
}
