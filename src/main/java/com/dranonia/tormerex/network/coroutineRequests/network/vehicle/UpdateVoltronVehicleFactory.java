/*
 * Builds UpdateVoltronVehicle objects for Dagger from six providers: a Context, the VehicleApi, a
 * VehicleSyncer, CarCareTrackingHelper, dashboard options and MD5Persistence. Every provider is
 * resolved in get() and none is passed through as a Provider, so UpdateVoltronVehicle receives
 * only concrete instances. A new one is built on each call.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.network.queue.VehicleSyncer;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateVoltronVehicleFactory implements Factory<UpdateVoltronVehicle> {
  public final Provider<Context> contextProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  /**
   * Holds a VehicleSyncer, handed to UpdateVoltronVehicle as its third argument.
   */
  public final Provider<VehicleSyncer> jobSchedulerProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackerProvider;

  public final Provider<GetDashboardConstantOptions> dashboardOptionsProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * Stores the six providers without calling them; a null one fails only when get() dereferences
   * it.
   */
  public UpdateVoltronVehicleFactory(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleSyncer> jobSchedulerProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    this.contextProvider = contextProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.carCareTrackerProvider = carCareTrackerProvider;
    this.dashboardOptionsProvider = dashboardOptionsProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
  }

  public static UpdateVoltronVehicleFactory create(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleSyncer> jobSchedulerProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    return new UpdateVoltronVehicleFactory(contextProvider, retrofitServiceProvider, jobSchedulerProvider, carCareTrackerProvider, dashboardOptionsProvider, md5PersistenceProvider);
  }

  /**
   * Resolution follows argument order, with contextProvider first and md5PersistenceProvider last.
   * If one throws, the earlier ones have already been called and no UpdateVoltronVehicle is
   * created.
   */
  @Override
  public UpdateVoltronVehicle get() {
    return new UpdateVoltronVehicle(contextProvider.get(), retrofitServiceProvider.get(), jobSchedulerProvider.get(), carCareTrackerProvider.get(), dashboardOptionsProvider.get(), md5PersistenceProvider.get());
  }
}
