/*
 * Creates DownloadVehiclePhotoWorker instances from the runtime Context and WorkerParameters
 * together with a VehicleApi, a VehiclePhotoManager and MD5Persistence, each fetched from its
 * Provider only when create is invoked.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import javax.inject.Provider;

public final class DownloadVehiclePhotoWorkerFactory implements ListenableWorkerFactory {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehiclePhotoManager> vehicleServiceProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public DownloadVehiclePhotoWorkerFactory(Provider<VehicleApi> apiProvider,
      Provider<VehiclePhotoManager> vehicleServiceProvider,
      Provider<MD5Persistence> md5PersistenceProvider) {
    this.apiProvider = apiProvider;
    this.vehicleServiceProvider = vehicleServiceProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // Resolution runs API, photo manager, MD5Persistence, in that order. Every call produces a new
    // worker, and a failing Provider stops creation with its exception.
    return new DownloadVehiclePhotoWorker(context, workerParams, apiProvider.get(), vehicleServiceProvider.get(), md5PersistenceProvider.get());
  }
}
