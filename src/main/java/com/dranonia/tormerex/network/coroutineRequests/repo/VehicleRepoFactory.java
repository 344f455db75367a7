/*
 * Builds VehicleRepo from fifteen providers. These cover network calls, account state, the vehicle
 * database and its helper, the request queue, analytics, MD5 persistence, photo upload help and
 * the individual vehicle request classes. The constructor and create only store the providers.
 * Each get() resolves fourteen of them immediately and returns a new VehicleRepo. The GarageRepo
 * provider is forwarded unresolved, so building a VehicleRepo here never builds a GarageRepo.
 * GarageRepoFactory also needs GetVehicle and VehicleDatabaseHelper, so both factories draw on
 * bindings of those same types.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.AddVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.ModifyVehicleDisplayRecordReview;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UpdateVoltronVehicle;
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelper;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleRepoFactory implements Factory<VehicleRepo> {
  public final Provider<Context> contextProvider;

  public final Provider<VehicleNetwork> vehicleNetworkProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  /**
   * Never resolved in this class, so a failure while building a GarageRepo cannot surface from
   * this factory's get(). It surfaces only where VehicleRepo itself calls get() on the provider,
   * if it does.
   */
  public final Provider<GarageRepo> garageRepoProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  /**
   * Holds VehicleDatabaseHelper; GarageRepoFactory takes the same type, so both repos
   * receive whatever that binding supplies.
   */
  public final Provider<VehicleDatabaseHelper> databaseHelperProvider;

  public final Provider<DranoniaQueueManager> networkQueueProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackingHelperProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * Resolved on every get() call, so each VehicleRepo receives whatever helper instance this
   * provider returns at that moment. UploadVehiclePhotoWorkerHelperFactory builds objects of this
   * type.
   */
  public final Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider;

  public final Provider<AddVehicle> addVehicleProvider;

  public final Provider<GetVehicle> getVehicleProvider;

  public final Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider;

  public final Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  /**
   * Stores the fifteen providers without calling any of them. Creating the factory therefore
   * cannot fail on a dependency that is not yet buildable.
   */
  public VehicleRepoFactory(Provider<Context> contextProvider,
      Provider<VehicleNetwork> vehicleNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<GarageRepo> garageRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleDatabaseHelper> databaseHelperProvider,
      Provider<DranoniaQueueManager> networkQueueProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider,
      Provider<AddVehicle> addVehicleProvider, Provider<GetVehicle> getVehicleProvider,
      Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider,
      Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    this.contextProvider = contextProvider;
    this.vehicleNetworkProvider = vehicleNetworkProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.garageRepoProvider = garageRepoProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.networkQueueProvider = networkQueueProvider;
    this.carCareTrackingHelperProvider = carCareTrackingHelperProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.uploadVehiclePhotoWorkerHelperProvider = uploadVehiclePhotoWorkerHelperProvider;
    this.addVehicleProvider = addVehicleProvider;
    this.getVehicleProvider = getVehicleProvider;
    this.updateVoltronVehicleProvider = updateVoltronVehicleProvider;
    this.modifyVehicleDisplayRecordReviewProvider = modifyVehicleDisplayRecordReviewProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
  }

  /**
   * Takes the fifteen providers in constructor order and returns a new factory. Nothing is
   * resolved or checked.
   */
  public static VehicleRepoFactory create(Provider<Context> contextProvider,
      Provider<VehicleNetwork> vehicleNetworkProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<GarageRepo> garageRepoProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleDatabaseHelper> databaseHelperProvider,
      Provider<DranoniaQueueManager> networkQueueProvider,
      Provider<CarCareTrackingHelper> carCareTrackingHelperProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<UploadVehiclePhotoWorkerHelper> uploadVehiclePhotoWorkerHelperProvider,
      Provider<AddVehicle> addVehicleProvider, Provider<GetVehicle> getVehicleProvider,
      Provider<UpdateVoltronVehicle> updateVoltronVehicleProvider,
      Provider<ModifyVehicleDisplayRecordReview> modifyVehicleDisplayRecordReviewProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    return new VehicleRepoFactory(contextProvider, vehicleNetworkProvider, dranoniaAccountManagerProvider, garageRepoProvider, vehicleDatabaseProvider, databaseHelperProvider, networkQueueProvider, carCareTrackingHelperProvider, md5PersistenceProvider, uploadVehiclePhotoWorkerHelperProvider, addVehicleProvider, getVehicleProvider, updateVoltronVehicleProvider, modifyVehicleDisplayRecordReviewProvider, firebaseTrackingHelperProvider);
  }

  /**
   * Resolves fourteen providers in argument order. A null provider field, or an exception from any
   * resolved provider, stops the call before VehicleRepo is constructed. Objects already obtained
   * from earlier providers in the list are simply dropped.
   */
  @Override
  public VehicleRepo get() {
    // GarageRepo is handed over as its provider, not as an instance
    return new VehicleRepo(contextProvider.get(), vehicleNetworkProvider.get(), dranoniaAccountManagerProvider.get(), garageRepoProvider, vehicleDatabaseProvider.get(), databaseHelperProvider.get(), networkQueueProvider.get(), carCareTrackingHelperProvider.get(), md5PersistenceProvider.get(), uploadVehiclePhotoWorkerHelperProvider.get(), addVehicleProvider.get(), getVehicleProvider.get(), updateVoltronVehicleProvider.get(), modifyVehicleDisplayRecordReviewProvider.get(), firebaseTrackingHelperProvider.get());
  }
}
