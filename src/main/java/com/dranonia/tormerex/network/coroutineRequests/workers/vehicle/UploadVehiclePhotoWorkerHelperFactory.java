/*
 * Builds UploadVehiclePhotoWorkerHelper from a context, a VehiclePhotoManager, the vehicle
 * database and a FirebaseTrackingHelper. The four providers are stored unresolved. get() calls
 * each one once, in field order, and returns a new helper every time. VehicleRepoFactory takes a
 * provider of this helper type and resolves it on each of its own get() calls.
 */
package com.dranonia.tormerex.network.coroutineRequests.workers.vehicle;

import android.content.Context;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadVehiclePhotoWorkerHelperFactory implements Factory<UploadVehiclePhotoWorkerHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<VehiclePhotoManager> vehiclePhotoManagerProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public UploadVehiclePhotoWorkerHelperFactory(Provider<Context> contextProvider,
      Provider<VehiclePhotoManager> vehiclePhotoManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    this.contextProvider = contextProvider;
    this.vehiclePhotoManagerProvider = vehiclePhotoManagerProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
  }

  /**
   * Static creation path, equivalent to the constructor with the same argument order.
   */
  public static UploadVehiclePhotoWorkerHelperFactory create(Provider<Context> contextProvider,
      Provider<VehiclePhotoManager> vehiclePhotoManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    return new UploadVehiclePhotoWorkerHelperFactory(contextProvider, vehiclePhotoManagerProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider);
  }

  @Override
  public UploadVehiclePhotoWorkerHelper get() {
    // A null or throwing provider aborts the call before the helper is constructed. The database
    // and tracking objects the helper receives are shared with other holders only if their
    // providers return shared objects.
    return new UploadVehiclePhotoWorkerHelper(contextProvider.get(), vehiclePhotoManagerProvider.get(), vehicleDatabaseProvider.get(), firebaseTrackingHelperProvider.get());
  }
}
