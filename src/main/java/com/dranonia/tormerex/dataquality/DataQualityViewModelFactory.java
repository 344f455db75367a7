/*
 * Builds DataQualityViewModel instances for Dagger from seven Providers, one for each constructor
 * dependency. create and the constructor only store the providers, and nothing is resolved until
 * get runs. Each call to get asks every provider again and passes the results to a new view model.
 */
package com.dranonia.tormerex.dataquality;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataQualityViewModelFactory implements Factory<DataQualityViewModel> {
    /**
     * These fields are set once and read on each get call. A field's name need not match its type:
     * databaseUtilProvider, for example, supplies the VehicleStore.
     */
    public final Provider<VehicleDatabase> databaseProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;
    public final Provider<VehicleStore> databaseUtilProvider;
    public final Provider<JobManager> jobManagerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<VehicleRepo> vehicleRepoProvider;

    public DataQualityViewModelFactory(Provider<VehicleDatabase> databaseProvider, Provider<Settings> settingsProvider,
            Provider<CarCareTrackingHelper> carCareTrackingHelperProvider, Provider<VehicleStore> databaseUtilProvider, Provider<JobManager> jobManagerProvider,
            Provider<Context> contextProvider, Provider<VehicleRepo> vehicleRepoProvider) {
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
        this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
        this.databaseUtilProvider = databaseUtilProvider;
        this.jobManagerProvider = jobManagerProvider;
        this.contextProvider = contextProvider;
        this.vehicleRepoProvider = vehicleRepoProvider;
    }

    /**
     * Static entry point that does the same as calling the constructor with the same seven
     * providers in the same order.
     */
    public static DataQualityViewModelFactory create(Provider<VehicleDatabase> databaseProvider, Provider<Settings> settingsProvider,
            Provider<CarCareTrackingHelper> carCareTrackingHelperProvider, Provider<VehicleStore> databaseUtilProvider, Provider<JobManager> jobManagerProvider,
            Provider<Context> contextProvider, Provider<VehicleRepo> vehicleRepoProvider) {
        return new DataQualityViewModelFactory(
                databaseProvider,
                settingsProvider,
                carCareTrackingHelperProvider,
                databaseUtilProvider,
                jobManagerProvider,
                contextProvider,
                vehicleRepoProvider
        );
    }

    @Override
    public DataQualityViewModel get() {
        // Arguments are passed by position, so their order must stay database, settings, tracking
        // helper, vehicle store, job manager, context, repo to match the DataQualityViewModel
        // constructor. The view model is new on every call, but whether its dependencies are
        // shared depends on how each provider is scoped.
        return new DataQualityViewModel(
                databaseProvider.get(),
                settingsProvider.get(),
                carCareTrackingHelperProvider.get(),
                databaseUtilProvider.get(),
                jobManagerProvider.get(),
                contextProvider.get(),
                vehicleRepoProvider.get()
        );
    }
}
