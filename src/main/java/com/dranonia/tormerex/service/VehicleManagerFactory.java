/*
 * Builds VehicleSyncStatus objects in two stages. First the MD5Persistence goes through the
 * constructor, then the location provider and the data store are set as fields through
 * VehicleManagerInjector. Each get() asks all three providers once and returns a new instance.
 */
package com.dranonia.tormerex.service;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.location.RxLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleManagerFactory implements Factory<VehicleSyncStatus> {
    public final Provider<MD5Persistence> md5PersistenceProvider;
    public final Provider<RxLocationProvider> locationProviderProvider;
    public final Provider<VehicleDatabaseHelper> dataStoreProvider;

    public VehicleManagerFactory(Provider<MD5Persistence> md5PersistenceProvider,
                                 Provider<RxLocationProvider> locationProviderProvider,
                                 Provider<VehicleDatabaseHelper> dataStoreProvider) {
        this.md5PersistenceProvider = md5PersistenceProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public VehicleSyncStatus get() {
        // The instance is returned only after both setters run, so callers never receive one with
        // the location provider or data store still unset.
        VehicleSyncStatus instance = new VehicleSyncStatus(md5PersistenceProvider.get());
        VehicleManagerInjector.injectLocationProvider(instance, locationProviderProvider.get());
        VehicleManagerInjector.injectDataStore(instance, dataStoreProvider.get());
        return instance;
    }

    /**
     * create just forwards the providers, in the constructor's order: MD5 persistence, location,
     * then data store.
     */
    public static VehicleManagerFactory create(Provider<MD5Persistence> md5PersistenceProvider,
                                              Provider<RxLocationProvider> locationProviderProvider,
                                              Provider<VehicleDatabaseHelper> dataStoreProvider) {
        return new VehicleManagerFactory(md5PersistenceProvider, locationProviderProvider, dataStoreProvider);
    }
}
