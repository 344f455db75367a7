/*
 * Builds QuickAddEventRecordViewModel instances for dependency injection. The factory holds the
 * two providers as its only state. get() reads both providers and passes them to the view model
 * constructor. The static create method gives the same factory as calling the constructor
 * directly.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new QuickAddEventRecordViewModel from the current provider
 * values. Constructor order must match: the account manager first, the repository second.
 */
public final class QuickAddEventRecordViewModel_Factory implements Factory<QuickAddEventRecordViewModel> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public QuickAddEventRecordViewModel_Factory(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public QuickAddEventRecordViewModel get() {
    // The providers are read here rather than in the constructor, so a factory can exist before
    // the account manager or repository can be supplied.
    return new QuickAddEventRecordViewModel(accountManagerProvider.get(), vehicleRepoProvider.get());
  }

  public static QuickAddEventRecordViewModel_Factory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new QuickAddEventRecordViewModel_Factory(accountManagerProvider, vehicleRepoProvider);
  }
}
