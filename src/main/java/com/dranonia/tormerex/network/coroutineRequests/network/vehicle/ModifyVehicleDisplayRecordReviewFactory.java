/*
 * Produces ModifyVehicleDisplayRecordReview instances for Dagger from seven providers: Context,
 * MD5Persistence, AccountRepo, VehicleDatabase, VehicleRepo, the VehicleApi and
 * CarCareTrackingHelper. get() builds a new object per call, resolving five of them and passing
 * accountRepoProvider and vehicleRepoProvider on as providers, so building the object never looks
 * up either repository.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModifyVehicleDisplayRecordReviewFactory implements Factory<ModifyVehicleDisplayRecordReview> {
  public final Provider<Context> contextProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * Passed through unresolved, as is vehicleRepoProvider. The target constructor takes
   * Provider<AccountRepo> here, so calling get() on it would require changing that signature too.
   */
  public final Provider<AccountRepo> accountRepoProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<VehicleRepo> vehicleRepoProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackerProvider;

  public ModifyVehicleDisplayRecordReviewFactory(Provider<Context> contextProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleApi> retrofitServiceProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider) {
    this.contextProvider = contextProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.vehicleRepoProvider = vehicleRepoProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.carCareTrackerProvider = carCareTrackerProvider;
  }

  /**
   * Same parameter order as the constructor; keep both in step with the argument order used in
   * get().
   */
  public static ModifyVehicleDisplayRecordReviewFactory create(
      Provider<Context> contextProvider, Provider<MD5Persistence> md5PersistenceProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleRepo> vehicleRepoProvider, Provider<VehicleApi> retrofitServiceProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider) {
    return new ModifyVehicleDisplayRecordReviewFactory(contextProvider, md5PersistenceProvider, accountRepoProvider, vehicleDatabaseProvider, vehicleRepoProvider, retrofitServiceProvider, carCareTrackerProvider);
  }

  /**
   * Arguments run left to right, so contextProvider and md5PersistenceProvider are resolved before
   * vehicleDatabaseProvider. An exception from any resolved provider stops construction and
   * propagates out of get().
   */
  @Override
  public ModifyVehicleDisplayRecordReview get() {
    return new ModifyVehicleDisplayRecordReview(contextProvider.get(), md5PersistenceProvider.get(), accountRepoProvider, vehicleDatabaseProvider.get(), vehicleRepoProvider, retrofitServiceProvider.get(), carCareTrackerProvider.get());
  }
}
