/*
 * Builds DeleteVehiclePhotoWorker instances from the runtime Context and WorkerParameters plus
 * four dependencies fetched from Providers when create is called: VehicleApi, VehicleRepo,
 * VehicleDatabaseHelper and VehicleStore. Holding Providers instead of values lets every worker
 * receive current instances without the factory keeping any of them.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

public final class DeleteVehiclePhotoWorkerFactory implements ListenableWorkerFactory {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  public DeleteVehiclePhotoWorkerFactory(Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<VehicleStore> vehicleDatabaseProvider) {
    this.apiProvider = apiProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.userDatabaseProvider = userDatabaseProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // Resolution order is API, repository, database helper, store. This is also the constructor's
    // parameter order, which must be preserved when changing either side.
    return new DeleteVehiclePhotoWorker(context, workerParams, apiProvider.get(), vehicleRepoProvider.get(), userDatabaseProvider.get(), vehicleDatabaseProvider.get());
  }
}
