/*
 * Creates DeleteVehicleWorker instances by combining the Context and WorkerParameters given to
 * create with eight dependencies. These are VehicleApi, MD5Persistence, CarCareTrackingHelper, the
 * account manager, VehicleDatabaseHelper, NotificationChannelManager, Settings and VehicleStore.
 * Every dependency is drawn from its Provider at the moment create runs. The factory therefore
 * holds no instances, and each worker receives whatever the Providers currently return.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.util.Settings;

import javax.inject.Provider;

public final class DeleteVehicleWorkerFactory implements ListenableWorkerFactory {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<NotificationChannelManager> notificationHelperProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  /**
   * Constructor parameters, fields and the worker's constructor arguments all follow the same
   * order. Every type is distinct, so a misordered argument fails to compile instead of wiring the
   * wrong object.
   */
  public DeleteVehicleWorkerFactory(Provider<VehicleApi> apiProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<Settings> settingsProvider, Provider<VehicleStore> vehicleDatabaseProvider) {
    this.apiProvider = apiProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userDatabaseProvider = userDatabaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.settingsProvider = settingsProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    // The eight Providers are invoked left to right. If one throws, the values already obtained go
    // unused and no worker is returned.
    return new DeleteVehicleWorker(context, workerParams, apiProvider.get(), md5PersistenceProvider.get(), trackingHelperProvider.get(), accountManagerProvider.get(), userDatabaseProvider.get(), notificationHelperProvider.get(), settingsProvider.get(), vehicleDatabaseProvider.get());
  }
}
