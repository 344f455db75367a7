/*
 * Holds one VehicleStore provider and wraps whatever that provider returns in a new
 * NonServiceHistoryViewModel.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing NonServiceHistoryViewModel. Each get() resolves the VehicleStore provider
 * anew.
 */
public final class NonServiceHistoryViewModel_Factory implements Factory<NonServiceHistoryViewModel> {
  public final Provider<VehicleStore> dataProvider;

  public NonServiceHistoryViewModel_Factory(Provider<VehicleStore> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public NonServiceHistoryViewModel get() {
    return new NonServiceHistoryViewModel(dataProvider.get());
  }

  /**
   * Neither create nor the constructor calls the provider, so a factory can be built before the
   * store is available.
   */
  public static NonServiceHistoryViewModel_Factory create(Provider<VehicleStore> dataProvider) {
    return new NonServiceHistoryViewModel_Factory(dataProvider);
  }
}
