/*
 * Dagger factory that holds nine providers and builds an OnboardingViewModel from them. The
 * constructor and the static create take the same providers in the same order and only store them.
 * Nothing is resolved until get, which calls every provider once per call and passes the results
 * in constructor order. Each get therefore returns a new view model. Whether the application,
 * account manager, settings, database, location provider, repo and use case objects are shared
 * between view models depends on each provider's scope.
 */
package com.dranonia.tormerex.feature.onboarding;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.location.RxLocationProvider;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {
    public final Provider<TormeRexApplication> application;

    public final Provider<DranoniaAccountManager> accountManager;

    public final Provider<Settings> settings;

    public final Provider<CarCareTrackingHelper> carCareTrackingHelper;

    public final Provider<VehicleDatabase> vehicleDatabase;

    public final Provider<RxLocationProvider> locationProvider;

    /**
     * Despite the field name, this provider supplies a VehicleStore, which is passed as the
     * seventh constructor argument.
     */
    public final Provider<VehicleStore> databaseHelper;

    public final Provider<VehicleRepo> vehicleRepo;

    public final Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCase;

    public OnboardingViewModelFactory(Provider<TormeRexApplication> application,
            Provider<DranoniaAccountManager> accountManager, Provider<Settings> settings,
            Provider<CarCareTrackingHelper> carCareTrackingHelper,
            Provider<VehicleDatabase> vehicleDatabase,
            Provider<RxLocationProvider> locationProvider,
            Provider<VehicleStore> databaseHelper, Provider<VehicleRepo> vehicleRepo,
            Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCase) {
        this.application = application;
        this.accountManager = accountManager;
        this.settings = settings;
        this.carCareTrackingHelper = carCareTrackingHelper;
        this.vehicleDatabase = vehicleDatabase;
        this.locationProvider = locationProvider;
        this.databaseHelper = databaseHelper;
        this.vehicleRepo = vehicleRepo;
        this.updateMetricUnitUseCase = updateMetricUnitUseCase;
    }

    /**
     * Does the same as the constructor; callers may use either to get a factory.
     */
    public static OnboardingViewModelFactory create(
            Provider<TormeRexApplication> application,
            Provider<DranoniaAccountManager> accountManager, Provider<Settings> settings,
            Provider<CarCareTrackingHelper> carCareTrackingHelper,
            Provider<VehicleDatabase> vehicleDatabase,
            Provider<RxLocationProvider> locationProvider,
            Provider<VehicleStore> databaseHelper, Provider<VehicleRepo> vehicleRepo,
            Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCase) {
        return new OnboardingViewModelFactory(application, accountManager, settings,
                carCareTrackingHelper, vehicleDatabase, locationProvider, databaseHelper,
                vehicleRepo, updateMetricUnitUseCase);
    }

    @Override
    public OnboardingViewModel get() {
        // The argument order must match OnboardingViewModel's constructor. Two providers of the
        // same type swapped here would compile but wire the wrong objects.
        return new OnboardingViewModel(application.get(), accountManager.get(), settings.get(),
                carCareTrackingHelper.get(), vehicleDatabase.get(), locationProvider.get(),
                databaseHelper.get(), vehicleRepo.get(), updateMetricUnitUseCase.get());
    }
}
