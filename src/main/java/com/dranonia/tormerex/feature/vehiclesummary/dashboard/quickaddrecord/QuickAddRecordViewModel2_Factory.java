package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord;

import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new QuickAddRecordViewModel2 from the current provider
 * values. Constructor order must match: the account manager first, the repository second.
 */
public final class QuickAddRecordViewModel2_Factory implements Factory<QuickAddRecordViewModel2> {
  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public QuickAddRecordViewModel2_Factory(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
  }

  @Override
  public QuickAddRecordViewModel2 get() {
    return new QuickAddRecordViewModel2(accountManagerProvider.get(), vehicleRepoProvider.get());
  }

  public static QuickAddRecordViewModel2_Factory create(
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleRepo> vehicleRepoProvider) {
    return new QuickAddRecordViewModel2_Factory(accountManagerProvider, vehicleRepoProvider);
  }
}
