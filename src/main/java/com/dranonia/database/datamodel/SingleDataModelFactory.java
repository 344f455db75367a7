/*
 * Supplies TireSetRepository objects, each wrapping the BriteDatabase that briteDatabaseProvider
 * returns when get runs.
 */
package com.dranonia.database.datamodel;

import com.squareup.sqlbrite3.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleDataModelFactory implements Factory<TireSetRepository> {
    public final Provider<BriteDatabase> briteDatabaseProvider;

    public SingleDataModelFactory(Provider<BriteDatabase> briteDatabaseProvider) {

        this.briteDatabaseProvider = briteDatabaseProvider;
    }

    public static SingleDataModelFactory create(Provider<BriteDatabase> briteDatabaseProvider) {
        return new SingleDataModelFactory(briteDatabaseProvider);
    }

    @Override
    public TireSetRepository get() {
        // A new repository is built on each call, and whether the database is shared depends on
        // the provider binding.
        return new TireSetRepository(briteDatabaseProvider.get());
    }
}
