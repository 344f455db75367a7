/*
 * Implements OpenRecallsViewModel.Factory by pairing a caller-supplied local vehicle id with four
 * dependencies resolved from providers: a database, a tracking helper, an OptimizelyManager and a
 * VehicleApi. Each create call builds a new view model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.optimizely.OptimizelyManager;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class OpenRecallsViewModelFactory implements OpenRecallsViewModel.Factory {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelper;

  public final Provider<OptimizelyManager> optimizely;

  /**
   * Named recallsApi but typed as VehicleApi, and passed as the last view model argument.
   */
  public final Provider<VehicleApi> recallsApi;

  public OpenRecallsViewModelFactory(Provider<VehicleDatabase> vehicleDatabase,
      Provider<CarCareTrackingHelper> carCareTrackingHelper, Provider<OptimizelyManager> optimizely,
      Provider<VehicleApi> recallsApi) {
    this.vehicleDatabase = vehicleDatabase;
    this.carCareTrackingHelper = carCareTrackingHelper;
    this.optimizely = optimizely;
    this.recallsApi = recallsApi;
  }

  /**
   * The id is the only per-call input. The providers are asked again on every call, in the order
   * database, tracking helper, Optimizely manager, then API.
   */
  @Override
  public OpenRecallsViewModel create(long localVehicleId) {
    return new OpenRecallsViewModel(localVehicleId, vehicleDatabase.get(), carCareTrackingHelper.get(), optimizely.get(), recallsApi.get());
  }
}
