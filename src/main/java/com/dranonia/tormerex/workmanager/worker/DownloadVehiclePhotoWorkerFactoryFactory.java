/*
 * Supplies DownloadVehiclePhotoWorkerFactory instances that carry the same three Providers,
 * unresolved. The API, photo manager and MD5Persistence are looked up only when each worker is
 * created.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DownloadVehiclePhotoWorkerFactoryFactory implements Factory<DownloadVehiclePhotoWorkerFactory> {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehiclePhotoManager> vehicleServiceProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * No null checks are made, so a null Provider surfaces as NullPointerException only when a
   * worker is created.
   */
  public DownloadVehiclePhotoWorkerFactoryFactory(Provider<VehicleApi> apiProvider,
      Provider<VehiclePhotoManager> vehicleServiceProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    this.apiProvider = apiProvider;
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
  }

  /**
   * Static equivalent of the constructor, with matching argument order.
   */
  public static DownloadVehiclePhotoWorkerFactoryFactory create(
      Provider<VehicleApi> apiProvider, Provider<VehiclePhotoManager> vehicleServiceProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    return new DownloadVehiclePhotoWorkerFactoryFactory(apiProvider, vehicleServiceProvider, md5PersistenceProvider);
  }

  @Override
  public DownloadVehiclePhotoWorkerFactory get() {
    // Forwards Providers rather than values. Each call gives a new worker factory sharing these
    // references.
    return new DownloadVehiclePhotoWorkerFactory(apiProvider, vehicleServiceProvider, md5PersistenceProvider);
  }
}
