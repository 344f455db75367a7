/*
 * Creates DeleteUserRecordWorker instances for a given Context and WorkerParameters. It adds six
 * dependencies resolved from Providers at creation time: a VehicleDatabaseHelper, VehicleApi,
 * VehicleRepo, CarCareTrackingHelper, the application and a VehicleStore. The factory stores only
 * Provider references, so constructing it has no effect on those dependencies.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

public final class DeleteUserRecordWorkerFactory implements ListenableWorkerFactory {
  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  /**
   * Two database-related Providers are accepted, one for VehicleDatabaseHelper and one for
   * VehicleStore. Their distinct types keep them from being swapped silently.
   */
  public DeleteUserRecordWorkerFactory(Provider<VehicleDatabaseHelper> userDatabaseProvider,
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

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // Dependencies are resolved left to right in the order the worker's constructor expects. Each
    // call yields a new worker, and a failure in any Provider aborts creation.
    return new DeleteUserRecordWorker(context, workerParams, userDatabaseProvider.get(), apiProvider.get(), vehicleRepoProvider.get(), trackingHelperProvider.get(), applicationProvider.get(), vehicleDatabaseProvider.get());
  }
}
