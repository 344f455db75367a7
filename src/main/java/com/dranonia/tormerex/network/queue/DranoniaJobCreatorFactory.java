/*
 * Dagger-style factory that builds a VehicleSyncer from eight providers. Every get() resolves all
 * eight providers at that moment and builds a new VehicleSyncer, so this class caches nothing
 * itself. Some field names differ from the types they supply, and are kept as they stand.
 */
package com.dranonia.tormerex.network.queue;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import dagger.internal.Factory;

public final class DranoniaJobCreatorFactory implements Factory<VehicleSyncer> {
  public final javax.inject.Provider<TormeRexApplication> applicationProvider;

  /**
   * Supplies a VehicleStore, despite the field's name.
   */
  public final javax.inject.Provider<VehicleStore> databaseProvider;

  /**
   * Supplies a TireSetRepository.
   */
  public final javax.inject.Provider<TireSetRepository> garageDaoProvider;

  public final javax.inject.Provider<JobManager> jobManagerProvider;

  /**
   * Supplies a VehicleDatabaseHelper, not a VehicleStore.
   */
  public final javax.inject.Provider<VehicleDatabaseHelper> vehicleStoreProvider;

  /**
   * Supplies a VehiclePhotoManager.
   */
  public final javax.inject.Provider<VehiclePhotoManager> serviceProvider;

  public final javax.inject.Provider<NotificationChannelManager> notificationProvider;

  public final javax.inject.Provider<androidx.sqlite.db.SupportSQLiteOpenHelper> sqliteProvider;

  public DranoniaJobCreatorFactory(javax.inject.Provider<TormeRexApplication> applicationProvider,
      javax.inject.Provider<VehicleStore> databaseProvider,
      javax.inject.Provider<TireSetRepository> garageDaoProvider,
      javax.inject.Provider<JobManager> jobManagerProvider,
      javax.inject.Provider<VehicleDatabaseHelper> vehicleStoreProvider,
      javax.inject.Provider<VehiclePhotoManager> serviceProvider,
      javax.inject.Provider<NotificationChannelManager> notificationProvider,
      javax.inject.Provider<androidx.sqlite.db.SupportSQLiteOpenHelper> sqliteProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.garageDaoProvider = garageDaoProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.vehicleStoreProvider = vehicleStoreProvider;
    this.serviceProvider = serviceProvider;
    this.notificationProvider = notificationProvider;
    this.sqliteProvider = sqliteProvider;
  }

  @Override
  public VehicleSyncer get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order they
    // were given to this factory. Any provider that throws aborts the build before the
    // VehicleSyncer is created.
    return new VehicleSyncer(applicationProvider.get(), databaseProvider.get(), garageDaoProvider.get(), jobManagerProvider.get(), vehicleStoreProvider.get(), serviceProvider.get(), notificationProvider.get(), sqliteProvider.get());
  }

  /**
   * Forwards to the constructor and resolves nothing. Each call returns a new factory, unlike
   * DranoniaRequestListenerFactory, which always hands out one shared instance.
   */
  public static DranoniaJobCreatorFactory create(
      javax.inject.Provider<TormeRexApplication> applicationProvider,
      javax.inject.Provider<VehicleStore> databaseProvider,
      javax.inject.Provider<TireSetRepository> garageDaoProvider,
      javax.inject.Provider<JobManager> jobManagerProvider,
      javax.inject.Provider<VehicleDatabaseHelper> vehicleStoreProvider,
      javax.inject.Provider<VehiclePhotoManager> serviceProvider,
      javax.inject.Provider<NotificationChannelManager> notificationProvider,
      javax.inject.Provider<androidx.sqlite.db.SupportSQLiteOpenHelper> sqliteProvider) {
    return new DranoniaJobCreatorFactory(applicationProvider, databaseProvider, garageDaoProvider, jobManagerProvider, vehicleStoreProvider, serviceProvider, notificationProvider, sqliteProvider);
  }
}
