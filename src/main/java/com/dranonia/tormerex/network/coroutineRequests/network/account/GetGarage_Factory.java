/*
 * Supplies GetGarage objects from eleven stored javax.inject Providers. They cover a Context, the
 * DranoniaAccountManager and GetAccountUseCase, an MD5Persistence, a VehicleDatabase, a
 * VehicleApi, a VehicleSyncer, GetDashboardConstantOptions, photo and notification-channel
 * managers, and a tracking helper. The constructor and create() only store the providers, so
 * nothing is resolved when the factory is made. Each get() resolves all eleven from left to right
 * and builds a new GetGarage from what each provider returns at that moment.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.account;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.network.usecase.GetAccountUseCase;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGarage_Factory implements Factory<GetGarage> {
  public final Provider<Context> contextProvider;

  public final Provider<DranoniaAccountManager> dranoniaAccountManagerProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * Supplies a VehiclePhotoManager, the fourth GetGarage constructor argument.
   */
  public final Provider<VehiclePhotoManager> serviceHelperProvider;

  /**
   * Supplies a NotificationChannelManager, the fifth GetGarage constructor argument.
   */
  public final Provider<NotificationChannelManager> notificationHelperProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  /**
   * Supplies the VehicleApi, passed eighth, right after the VehicleDatabase.
   */
  public final Provider<VehicleApi> garageApiProvider;

  /**
   * Supplies a VehicleSyncer, passed ninth, between the VehicleApi and the
   * GetDashboardConstantOptions.
   */
  public final Provider<VehicleSyncer> requestQueueProvider;

  public final Provider<GetDashboardConstantOptions> getDashboardConstantOptionsProvider;

  public final Provider<GetAccountUseCase> getAccountUseCaseProvider;

  public GetGarage_Factory(Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehiclePhotoManager> serviceHelperProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider, Provider<VehicleApi> garageApiProvider,
      Provider<VehicleSyncer> requestQueueProvider,
      Provider<GetDashboardConstantOptions> getDashboardConstantOptionsProvider,
      Provider<GetAccountUseCase> getAccountUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.dranoniaAccountManagerProvider = dranoniaAccountManagerProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.garageApiProvider = garageApiProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.getDashboardConstantOptionsProvider = getDashboardConstantOptionsProvider;
    this.getAccountUseCaseProvider = getAccountUseCaseProvider;
  }

  @Override
  public GetGarage get() {
    // The argument order is Context, account manager, MD5Persistence, photo manager,
    // notification-channel manager, tracking helper, database, VehicleApi, syncer, dashboard
    // options, then account use case, and it must track the GetGarage constructor. Arguments are
    // evaluated left to right. For example, if the VehicleApi provider throws, the first seven
    // providers have already been called, but no GetGarage exists.
    return new GetGarage(contextProvider.get(), dranoniaAccountManagerProvider.get(), md5PersistenceProvider.get(), serviceHelperProvider.get(), notificationHelperProvider.get(), firebaseTrackingHelperProvider.get(), vehicleDatabaseProvider.get(), garageApiProvider.get(), requestQueueProvider.get(), getDashboardConstantOptionsProvider.get(), getAccountUseCaseProvider.get());
  }

  public static GetGarage_Factory create(Provider<Context> contextProvider,
      Provider<DranoniaAccountManager> dranoniaAccountManagerProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehiclePhotoManager> serviceHelperProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider, Provider<VehicleApi> garageApiProvider,
      Provider<VehicleSyncer> requestQueueProvider,
      Provider<GetDashboardConstantOptions> getDashboardConstantOptionsProvider,
      Provider<GetAccountUseCase> getAccountUseCaseProvider) {
    // Same as the constructor: it only wraps the eleven providers, in the order the constructor
    // declares them.
    return new GetGarage_Factory(contextProvider, dranoniaAccountManagerProvider, md5PersistenceProvider, serviceHelperProvider, notificationHelperProvider, firebaseTrackingHelperProvider, vehicleDatabaseProvider, garageApiProvider, requestQueueProvider, getDashboardConstantOptionsProvider, getAccountUseCaseProvider);
  }
}
