/*
 * Builds AddACarViewModel instances for Dagger from seven dependency providers. The constructor,
 * or the static create method that calls it, stores the providers. Each get call then asks every
 * provider for a value and passes the results to the view model constructor. No view model is
 * cached here, so every get yields a new one; whether the dependencies themselves are shared is up
 * to each provider's own scoping.
 */
package com.dranonia.tormerex.feature.addcar;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateServiceScheduleIdentifierUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.util.Settings;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddACarViewModelFactory implements Factory<AddACarViewModel> {
    /**
     * Each provider field is assigned once in the constructor and read only in get.
     */
    public final Provider<Settings> settingsProvider;

    public final Provider<VehicleRepo> vehicleRepoProvider;

    public final Provider<GarageRepo> garageRepoProvider;

    public final Provider<FirebaseTrackingHelper> trackingHelperProvider;

    public final Provider<DranoniaAccountManager> accountManagerProvider;

    public final Provider<VehicleWorkManager> workManagerProvider;

    public final Provider<UpdateServiceScheduleIdentifierUseCase> useCaseProvider;

    public AddACarViewModelFactory(
            Provider<Settings> settingsProvider,
            Provider<VehicleRepo> vehicleRepoProvider,
            Provider<GarageRepo> garageRepoProvider,
            Provider<FirebaseTrackingHelper> trackingHelperProvider,
            Provider<DranoniaAccountManager> accountManagerProvider,
            Provider<VehicleWorkManager> workManagerProvider,
            Provider<UpdateServiceScheduleIdentifierUseCase> useCaseProvider) {
        this.settingsProvider = settingsProvider;
        this.vehicleRepoProvider = vehicleRepoProvider;
        this.garageRepoProvider = garageRepoProvider;
        this.trackingHelperProvider = trackingHelperProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.workManagerProvider = workManagerProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public AddACarViewModel get() {
        // Providers are invoked in the listed order, once per get call, and their values are
        // passed by position to the AddACarViewModel constructor, so the order here has to follow
        // that constructor's parameters.
        return new AddACarViewModel(
                settingsProvider.get(),
                vehicleRepoProvider.get(),
                garageRepoProvider.get(),
                trackingHelperProvider.get(),
                accountManagerProvider.get(),
                workManagerProvider.get(),
                useCaseProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor; it performs no checks and keeps no
     * reference to the factory it returns.
     */
    public static AddACarViewModelFactory create(
            Provider<Settings> settingsProvider,
            Provider<VehicleRepo> vehicleRepoProvider,
            Provider<GarageRepo> garageRepoProvider,
            Provider<FirebaseTrackingHelper> trackingHelperProvider,
            Provider<DranoniaAccountManager> accountManagerProvider,
            Provider<VehicleWorkManager> workManagerProvider,
            Provider<UpdateServiceScheduleIdentifierUseCase> useCaseProvider) {
        return new AddACarViewModelFactory(
                settingsProvider,
                vehicleRepoProvider,
                garageRepoProvider,
                trackingHelperProvider,
                accountManagerProvider,
                workManagerProvider,
                useCaseProvider);
    }
}
