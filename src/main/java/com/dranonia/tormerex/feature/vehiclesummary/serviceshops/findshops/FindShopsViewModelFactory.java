/*
 * Builds a FindShopsViewModel from per-call search arguments plus dependencies taken from
 * providers. FindShopsActivity calls create when its ViewModelProvider needs a new instance. Each
 * call asks every provider again, so whether the dependencies are shared depends on the providers.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.entities.autovalue.SearchedCity;
import com.dranonia.tormerex.feature.util.ServiceShopsSearchHelper;
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType;

import javax.inject.Provider;

/**
 * Assisted factory of {@link FindShopsViewModel}: the search arguments come from the caller, the
 * rest from the component.
 */
public final class FindShopsViewModelFactory implements FindShopsViewModel.ViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<VehicleDatabase> vehicleDatabaseProvider;

  private final Provider<ServiceShopsSearchHelper> serviceShopsSearchHelperProvider;

  private final Provider<JobManager> jobManagerProvider;

  /**
   * Stores the providers only; nothing is resolved until create.
   */
  public FindShopsViewModelFactory(Provider<Context> contextProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<ServiceShopsSearchHelper> serviceShopsSearchHelperProvider,
      Provider<JobManager> jobManagerProvider) {
    this.contextProvider = contextProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.serviceShopsSearchHelperProvider = serviceShopsSearchHelperProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Argument order differs from the constructor's: context, database, search helper and job
   * manager go between shopTypeToShow and isMetric. searchedCity is null when the launching intent
   * had no city extra.
   */
  @Override
  public FindShopsViewModel create(long vehicleId, SearchedCity searchedCity, ShopType shopTypeToShow,
      boolean isMetric) {
    return new FindShopsViewModel(vehicleId, searchedCity, shopTypeToShow, contextProvider.get(),
        vehicleDatabaseProvider.get(), serviceShopsSearchHelperProvider.get(), jobManagerProvider.get(), isMetric);
  }
}
