/*
 * Produces DeleteUserRecordWorkerFactory objects by forwarding its six Providers unchanged. It
 * resolves nothing itself. The database helper, API, repository, tracking helper, application and
 * store are fetched later, once per worker, inside the produced factory's create method. Each
 * get() returns a separate factory instance that shares the same Provider references.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteUserRecordWorkerFactoryFactory implements Factory<DeleteUserRecordWorkerFactory> {
  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  /**
   * The fields are public and final, so the Provider references are fixed after construction but
   * readable by any caller.
   */
  public DeleteUserRecordWorkerFactoryFactory(Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<VehicleApi> apiProvider, Provider<VehicleRepo> vehicleRepoProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleStore> vehicleDatabaseProvider) {
    this.userDatabaseProvider = userDatabaseProvider;
    this.apiProvider = apiProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.applicationProvider = applicationProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  /**
   * Equivalent to calling the constructor. The argument order must stay aligned with it and with
   * the worker factory's constructor used in get().
   */
  public static DeleteUserRecordWorkerFactoryFactory create(
      Provider<VehicleDatabaseHelper> userDatabaseProvider, Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleStore> vehicleDatabaseProvider) {
    return new DeleteUserRecordWorkerFactoryFactory(userDatabaseProvider, apiProvider, vehicleRepoProvider, trackingHelperProvider, applicationProvider, vehicleDatabaseProvider);
  }

  @Override
  public DeleteUserRecordWorkerFactory get() {
    // No Provider is invoked here, so a null Provider goes unnoticed until a worker is created.
    return new DeleteUserRecordWorkerFactory(userDatabaseProvider, apiProvider, vehicleRepoProvider, trackingHelperProvider, applicationProvider, vehicleDatabaseProvider);
  }
}
