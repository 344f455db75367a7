/*
 * Produces DeleteVehicleWorkerFactory instances by forwarding all eight Providers unresolved.
 * Nothing is fetched when this factory is built or when get() runs. The API, MD5Persistence,
 * tracking helper, account manager, database helper, notification channel manager, Settings and
 * store are obtained only inside the produced factory's create method, once per worker. Each get()
 * call returns a distinct worker factory, and every one shares the same Provider references.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteVehicleWorkerFactoryFactory implements Factory<DeleteVehicleWorkerFactory> {
  public final Provider<VehicleApi> apiProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<CarCareTrackingHelper> trackingHelperProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleDatabaseHelper> userDatabaseProvider;

  public final Provider<NotificationChannelManager> notificationHelperProvider;

  public final Provider<Settings> settingsProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  /**
   * Storing Providers rather than resolved values is what lets the dependencies be looked up
   * afresh for each worker.
   */
  public DeleteVehicleWorkerFactoryFactory(Provider<VehicleApi> apiProvider,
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

  /**
   * Gives the same result as the constructor. Keep the parameter order identical in the
   * constructor, this method and the call in get(), since each forwards positionally to the next.
   */
  public static DeleteVehicleWorkerFactoryFactory create(Provider<VehicleApi> apiProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<CarCareTrackingHelper> trackingHelperProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabaseHelper> userDatabaseProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<Settings> settingsProvider, Provider<VehicleStore> vehicleDatabaseProvider) {
    return new DeleteVehicleWorkerFactoryFactory(apiProvider, md5PersistenceProvider, trackingHelperProvider, accountManagerProvider, userDatabaseProvider, notificationHelperProvider, settingsProvider, vehicleDatabaseProvider);
  }

  @Override
  public DeleteVehicleWorkerFactory get() {
    // The Providers are passed as objects, not through get(). Resolving them here would freeze one
    // set of dependencies into the worker factory for every worker it later creates.
    return new DeleteVehicleWorkerFactory(apiProvider, md5PersistenceProvider, trackingHelperProvider, accountManagerProvider, userDatabaseProvider, notificationHelperProvider, settingsProvider, vehicleDatabaseProvider);
  }
}
