/*
 * Sets each injectable field of a BaseJob, one static setter per field, with no checks and no
 * return value. Each setter only assigns, so the order of calls does not matter, but every field a
 * job touches has to be set before the job runs, because transient fields are not restored with a
 * persisted job. Setting a field again simply replaces the earlier value.
 */
package com.dranonia.tormerex.network.job;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.dranonia.CarCareNetwork.api.GarageWebApi;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo;
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.optimizely.OptimizelyManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.service.VehicleSyncStatus;
import com.dranonia.tormerex.util.Settings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.Lazy;

public final class BaseJobMembersInjector {
  public static void setAccountRepoProvider(BaseJob instance,
      Lazy<AccountRepo> accountRepoProvider) {
    // resetAccountSyncState dereferences this provider.
    instance.accountRepoProvider = accountRepoProvider;
  }

  public static void setApplication(BaseJob instance, TormeRexApplication application) {
    instance.application = application;
  }

  public static void setOptimizelyProvider(BaseJob instance,
      Lazy<OptimizelyManager> optimizelyProvider) {
    instance.optimizelyProvider = optimizelyProvider;
  }

  public static void setTrackingHelper(BaseJob instance, CarCareTrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void setAccountManager(BaseJob instance, DranoniaAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void setContext(BaseJob instance, Context context) {
    // VehicleBaseJob and ReceiptBaseJob use this Context for content resolver and content provider
    // calls.
    instance.context = context;
  }

  public static void setRemoteConfigProvider(BaseJob instance,
      Lazy<FirebaseRemoteConfig> remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }

  public static void setGetVehicleProvider(BaseJob instance,
      Lazy<GetVehicle> getVehicleProvider) {
    instance.getVehicleProvider = getVehicleProvider;
  }

  public static void setJobManager(BaseJob instance, JobManager jobManager) {
    // Every enqueue helper in VehicleBaseJob adds its follow-up job through this manager.
    instance.jobManager = jobManager;
  }

  public static void setMd5Persistence(BaseJob instance, MD5Persistence md5Persistence) {
    // VehicleBaseJob clears a vehicle's md5s through this on a 403.
    instance.md5Persistence = md5Persistence;
  }

  public static void setNetworkUtil(BaseJob instance, NetworkUtil networkUtil) {
    // Needed before isNetworkUnavailable is called.
    instance.networkUtil = networkUtil;
  }

  public static void setNotificationProvider(BaseJob instance,
      Lazy<NotificationChannelManager> notificationProvider) {
    instance.notificationProvider = notificationProvider;
  }

  public static void setServiceProvider(BaseJob instance,
      Lazy<VehiclePhotoManager> serviceProvider) {
    // Fills serviceProvider; syncServiceProvider has the same type and its own setter, so each
    // must be set on its own.
    instance.serviceProvider = serviceProvider;
  }

  public static void setProfileRepoProvider(BaseJob instance,
      Lazy<ProfileRepo> profileRepoProvider) {
    instance.profileRepoProvider = profileRepoProvider;
  }

  public static void setJobQueueProvider(BaseJob instance,
      Lazy<DranoniaQueueManager> jobQueueProvider) {
    // refreshFullVehicle and refreshVehicle go through this provider.
    instance.jobQueueProvider = jobQueueProvider;
  }

  public static void setDatabaseHelper(BaseJob instance, VehicleStore databaseHelper) {
    // The VehicleStore behind getVehicle, updateVehicle and the replaceColumnValue calls.
    instance.databaseHelper = databaseHelper;
  }

  public static void setSettingsProvider(BaseJob instance, Lazy<Settings> settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }

  public static void setDatamodelProvider(BaseJob instance,
      Lazy<TireSetRepository> datamodelProvider) {
    instance.datamodelProvider = datamodelProvider;
  }

  public static void setDatabaseProvider(BaseJob instance,
      Lazy<VehicleDatabaseHelper> databaseHelperProvider) {
    // Despite the setter's name, this fills the databaseHelperProvider field.
    instance.databaseHelperProvider = databaseHelperProvider;
  }

  public static void setSyncService(BaseJob instance, VehicleSyncStatus syncService) {
    // Takes a VehicleSyncStatus object, not a provider, and is separate from
    // setSyncServiceProvider.
    instance.syncService = syncService;
  }

  public static void setSyncServiceProvider(BaseJob instance,
      Lazy<VehiclePhotoManager> syncServiceProvider) {
    instance.syncServiceProvider = syncServiceProvider;
  }

  public static void setVehicleRepoProvider(BaseJob instance,
      Lazy<VehicleRepo> vehicleRepoProvider) {
    instance.vehicleRepoProvider = vehicleRepoProvider;
  }

  public static void setGarageWebApi(BaseJob instance, GarageWebApi garageWebApi) {
    instance.garageWebApi = garageWebApi;
  }

  public static void setApiService(BaseJob instance, VehicleApi apiService) {
    instance.apiService = apiService;
  }
}
