/*
 * Supplies DatabaseMigrations objects, each built around the MD5Persistence that
 * md5PersistenceProvider returns when get runs. The result is the DatabaseMigrations argument that
 * VehicleDatabaseFactory hands to the module.
 */
package com.dranonia.database.room;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomPersistenceFactory implements Factory<DatabaseMigrations> {
    public final Provider<MD5Persistence> md5PersistenceProvider;

    public RoomPersistenceFactory(Provider<MD5Persistence> md5PersistenceProvider) {
        this.md5PersistenceProvider = md5PersistenceProvider;
    }

    public static RoomPersistenceFactory create(Provider<MD5Persistence> md5PersistenceProvider) {
        return new RoomPersistenceFactory(md5PersistenceProvider);
    }

    @Override
    public DatabaseMigrations get() {
        // A new DatabaseMigrations is created, and the provider is read again, on every call.
        return new DatabaseMigrations(md5PersistenceProvider.get());
    }
}
