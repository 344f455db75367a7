/*
 * Supplies VehicleDatabaseCallback objects, each built around the MD5Persistence from
 * md5PersistenceProvider. VehicleDatabaseFactory passes this callback to the module's
 * provideVehicleDatabase.
 */
package com.dranonia.database.room;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleStoreFactory implements Factory<VehicleDatabaseCallback> {
    public final Provider<MD5Persistence> md5PersistenceProvider;

    public VehicleStoreFactory(Provider<MD5Persistence> md5PersistenceProvider) {
        this.md5PersistenceProvider = md5PersistenceProvider;
    }

    public static VehicleStoreFactory create(Provider<MD5Persistence> md5PersistenceProvider) {
        return new VehicleStoreFactory(md5PersistenceProvider);
    }

    @Override
    public VehicleDatabaseCallback get() {
        // Each call reads the provider again and builds a new callback.
        return new VehicleDatabaseCallback(md5PersistenceProvider.get());
    }
}
