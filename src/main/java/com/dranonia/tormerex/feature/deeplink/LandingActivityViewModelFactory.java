/*
 * Dagger factory that builds LandingActivityViewModel from four providers. The constructor and
 * create only store the providers and resolve nothing. Each get call resolves every provider once
 * and builds a new view model. Whether the dependencies are shared between view models depends on
 * the providers, not on this class.
 */
package com.dranonia.tormerex.feature.deeplink;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingActivityViewModelFactory implements Factory<LandingActivityViewModel> {
    public final Provider<JobManager> jobManager;

    public final Provider<VehicleDatabaseHelper> database;

    public final Provider<AccountRepo> accountRepo;

    public final Provider<VehicleRepo> vehicleRepo;

    public LandingActivityViewModelFactory(Provider<JobManager> jobManager, Provider<VehicleDatabaseHelper> database,
            Provider<AccountRepo> accountRepo, Provider<VehicleRepo> vehicleRepo) {
        this.jobManager = jobManager;
        this.database = database;
        this.accountRepo = accountRepo;
        this.vehicleRepo = vehicleRepo;
    }

    public static LandingActivityViewModelFactory create(Provider<JobManager> jobManager,
            Provider<VehicleDatabaseHelper> database, Provider<AccountRepo> accountRepo,
            Provider<VehicleRepo> vehicleRepo) {
        return new LandingActivityViewModelFactory(jobManager, database, accountRepo, vehicleRepo);
    }

    @Override
    public LandingActivityViewModel get() {
        // Providers are resolved left to right, in the order of the view model's constructor
        // parameters.
        return new LandingActivityViewModel(jobManager.get(), database.get(), accountRepo.get(), vehicleRepo.get());
    }
}
