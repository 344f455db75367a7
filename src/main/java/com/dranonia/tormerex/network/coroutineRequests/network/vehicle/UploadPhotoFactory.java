/*
 * Supplies Dagger with new UploadPhoto instances built from eight providers: a Context, the
 * VehicleApi, VehiclePhotoManager, VehicleDatabase, CarCareTrackingHelper, MD5Persistence,
 * VehicleRepo and AccountRepo. Construction and create() just keep them. get() resolves the first
 * six and passes the two repository providers through as Provider objects, in the same order as
 * the constructor parameters.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UploadPhotoFactory implements Factory<UploadPhoto> {
  public final Provider<Context> contextProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  /**
   * Source of the VehiclePhotoManager; it is resolved eagerly in get(), unlike the two repository
   * providers at the end.
   */
  public final Provider<VehiclePhotoManager> vehiclePhotoManagerProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackerProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * vehicleRepoProvider and accountRepoProvider reach UploadPhoto untouched, so creating an
   * UploadPhoto never resolves either repository. UploadPhoto's constructor takes Provider types
   * in these last two positions, so switching to .get() means changing it as well.
   */
  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public UploadPhotoFactory(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehiclePhotoManager> vehiclePhotoManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<MD5Persistence> md5PersistenceProvider, Provider<VehicleRepo> vehicleRepoProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.contextProvider = contextProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.vehiclePhotoManagerProvider = vehiclePhotoManagerProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.carCareTrackerProvider = carCareTrackerProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  /**
   * Equivalent to calling the constructor; its parameter order must match the constructor and the
   * UploadPhoto call in get().
   */
  public static UploadPhotoFactory create(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehiclePhotoManager> vehiclePhotoManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<MD5Persistence> md5PersistenceProvider, Provider<VehicleRepo> vehicleRepoProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new UploadPhotoFactory(contextProvider, retrofitServiceProvider, vehiclePhotoManagerProvider, vehicleDatabaseProvider, carCareTrackerProvider, md5PersistenceProvider, vehicleRepoProvider, accountRepoProvider);
  }

  /**
   * Each call builds a fresh UploadPhoto, resolving the six eager providers left to right; an
   * exception from any of them propagates and no instance is created.
   */
  @Override
  public UploadPhoto get() {
    return new UploadPhoto(contextProvider.get(), retrofitServiceProvider.get(), vehiclePhotoManagerProvider.get(), vehicleDatabaseProvider.get(), carCareTrackerProvider.get(), md5PersistenceProvider.get(), vehicleRepoProvider, accountRepoProvider);
  }
}
