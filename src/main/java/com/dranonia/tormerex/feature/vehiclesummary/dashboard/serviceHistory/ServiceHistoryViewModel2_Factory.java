package com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory;

import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing ServiceHistoryViewModel2. Each get() resolves the VehicleStore provider
 * anew.
 */
public final class ServiceHistoryViewModel2_Factory implements Factory<ServiceHistoryViewModel2> {
  public final Provider<VehicleStore> dataProvider;

  public ServiceHistoryViewModel2_Factory(Provider<VehicleStore> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public ServiceHistoryViewModel2 get() {
    return new ServiceHistoryViewModel2(dataProvider.get());
  }

  public static ServiceHistoryViewModel2_Factory create(Provider<VehicleStore> dataProvider) {
    return new ServiceHistoryViewModel2_Factory(dataProvider);
  }
}
