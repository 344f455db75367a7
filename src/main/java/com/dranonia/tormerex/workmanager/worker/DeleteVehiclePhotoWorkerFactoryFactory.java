/*
 * Supplies DeleteVehiclePhotoWorkerFactory instances and passes along its four Providers without
 * calling them. The returned worker factory resolves the API, repository, database helper and
 * store only when it creates a worker. Neither this class nor its get() method triggers any
 * dependency construction.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteVehiclePhotoWorkerFactoryFactory implements Factory<DeleteVehiclePhotoWorkerFactory> {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  public DeleteVehiclePhotoWorkerFactoryFactory(Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<VehicleStore> vehicleDatabaseProvider) {
    this.apiProvider = apiProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.userDatabaseProvider = userDatabaseProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  /**
   * Static alternative to the constructor with the same argument order, returning a new instance
   * on each call.
   */
  public static DeleteVehiclePhotoWorkerFactoryFactory create(Provider<VehicleApi> apiProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<VehicleStore> vehicleDatabaseProvider) {
    return new DeleteVehiclePhotoWorkerFactoryFactory(apiProvider, vehicleRepoProvider, userDatabaseProvider, vehicleDatabaseProvider);
  }

  @Override
  public DeleteVehiclePhotoWorkerFactory get() {
    // Returns a fresh worker factory per call. All of them share these same Provider references,
    // so any sharing of the underlying dependencies is decided by the Providers.
    return new DeleteVehiclePhotoWorkerFactory(apiProvider, vehicleRepoProvider, userDatabaseProvider, vehicleDatabaseProvider);
  }
}
