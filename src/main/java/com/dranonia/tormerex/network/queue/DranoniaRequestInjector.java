/*
 * Fills DranoniaRequest's injected fields from outside the request through static methods, each
 * taking the target request and one value. None of the setters calls another, so a request has all
 * its collaborators only once every setter has run on it. No method uses the class's type
 * parameter; each method declares its own T to match the request it receives.
 */
package com.dranonia.tormerex.network.queue;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

/**
 * Static setters, one per injected DranoniaRequest field. Each writes the public transient field
 * directly with no null check, so calling a setter again replaces the old value and passing null
 * clears it. After deserialization these fields stay null until the setters run again.
 */
public final class DranoniaRequestInjector<T> {
  /**
   * Stores the Lazy wrapper itself; no repository is created until someone calls get() on it.
   */
  public static <T> void setAccountRepoProvider(DranoniaRequest<T> instance,
      dagger.Lazy<AccountRepo> accountRepoProvider) {
    instance.accountRepoProvider = accountRepoProvider;
  }

  /**
   * The application object is held directly by the request from here on.
   */
  public static <T> void setApplication(DranoniaRequest<T> instance, TormeRexApplication application) {
    instance.application = application;
  }

  public static <T> void setCarCareTrackingHelper(DranoniaRequest<T> instance, CarCareTrackingHelper carCareTrackingHelper) {
    instance.carCareTrackingHelper = carCareTrackingHelper;
  }

  /**
   * Stores the Lazy wrapper, so the account manager is resolved only on first use.
   */
  public static <T> void setAccountManagerProvider(DranoniaRequest<T> instance,
      dagger.Lazy<DranoniaAccountManager> accountManagerProvider) {
    instance.accountManagerProvider = accountManagerProvider;
  }

  public static <T> void setFirebaseTrackingHelperProvider(DranoniaRequest<T> instance,
      dagger.Lazy<FirebaseTrackingHelper> firebaseTrackingHelperProvider) {
    instance.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
  }

  public static <T> void setGarageRepoProvider(DranoniaRequest<T> instance,
      dagger.Lazy<GarageRepo> garageRepoProvider) {
    instance.garageRepoProvider = garageRepoProvider;
  }

  /**
   * Stores the Lazy wrapper; the JobManager is not resolved here.
   */
  public static <T> void setJobManagerProvider(DranoniaRequest<T> instance,
      dagger.Lazy<JobManager> jobManagerProvider) {
    instance.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Stores the instance directly, with no Lazy wrapper.
   */
  public static <T> void setMd5Persistence(DranoniaRequest<T> instance, MD5Persistence md5Persistence) {
    instance.md5Persistence = md5Persistence;
  }

  public static <T> void setNotificationProvider(DranoniaRequest<T> instance,
      dagger.Lazy<NotificationChannelManager> notificationProvider) {
    instance.notificationProvider = notificationProvider;
  }

  /**
   * The queue manager is held directly, so the request keeps a reference to it until the field is
   * replaced.
   */
  public static <T> void setQueueManager(DranoniaRequest<T> instance, DranoniaQueueManager queueManager) {
    instance.queueManager = queueManager;
  }

  /**
   * Takes a VehicleStore, which the field name calls accountStore.
   */
  public static <T> void setAccountStore(DranoniaRequest<T> instance, VehicleStore accountStore) {
    instance.accountStore = accountStore;
  }

  /**
   * Takes a VehicleDatabaseHelper, which the field name calls vehicleStore.
   */
  public static <T> void setVehicleStore(DranoniaRequest<T> instance, VehicleDatabaseHelper vehicleStore) {
    instance.vehicleStore = vehicleStore;
  }

  /**
   * Takes a VehiclePhotoManager, stored in the field named service.
   */
  public static <T> void setService(DranoniaRequest<T> instance, VehiclePhotoManager service) {
    instance.service = service;
  }

  public static <T> void setVehicleRepoProvider(DranoniaRequest<T> instance,
      dagger.Lazy<VehicleRepo> vehicleRepoProvider) {
    instance.vehicleRepoProvider = vehicleRepoProvider;
  }

  /**
   * Stores the Lazy wrapper, so the work manager is built only when get() is first called.
   */
  public static <T> void setVehicleWorkManagerProvider(DranoniaRequest<T> instance,
      dagger.Lazy<VehicleWorkManager> vehicleWorkManagerProvider) {
    instance.vehicleWorkManagerProvider = vehicleWorkManagerProvider;
  }
}
