/*
 * Assembles an AddVehicle for Dagger out of seventeen providers covering the VehicleApi service,
 * local storage (VehicleDatabase, VehicleStore, VehicleDatabaseHelper), account state, two
 * tracking helpers, notifications, photos, queues and work scheduling. The constructor and
 * create() only store the providers, and nothing is looked up until get() runs. Each get() call
 * builds a fresh AddVehicle. The parameter order of the constructor, of create() and of the
 * AddVehicle call in get() is the same, and it has to stay that way because every argument is
 * positional.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.analytics.CarCareTrackingHelper;
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AddVehicleFactory implements Factory<AddVehicle> {
  /**
   * All seventeen provider fields are public, final and assigned once in the constructor; within
   * this class they are read only in get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  /**
   * Resolved next to the separate CarCareTrackingHelper from carCareTrackerProvider, so AddVehicle
   * receives both tracking helpers, as its fifth and eighth arguments.
   */
  public final Provider<FirebaseTrackingHelper> firebaseTrackerProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public final Provider<VehicleStore> vehicleStoreProvider;

  public final Provider<CarCareTrackingHelper> carCareTrackerProvider;

  /**
   * Requested separately from contextProvider, so AddVehicle gets both a plain Context and the
   * TormeRexApplication-typed object.
   */
  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleDatabaseHelper> dataHelperProvider;

  /**
   * Supplies the VehiclePhotoManager that AddVehicle receives as its eleventh argument.
   */
  public final Provider<VehiclePhotoManager> syncServiceProvider;

  /**
   * Supplies a NotificationChannelManager, the twelfth AddVehicle argument.
   */
  public final Provider<NotificationChannelManager> notificationHelperProvider;

  public final Provider<DranoniaQueueManager> jobQueueProvider;

  public final Provider<VehicleWorkManager> workManagerProvider;

  /**
   * Holds the job-queue library's JobManager, a different type from the DranoniaQueueManager in
   * jobQueueProvider; this one is resolved to an instance before AddVehicle is built.
   */
  public final Provider<JobManager> jobManagerProvider;

  public final Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider;

  public final Provider<GetDashboardConstantOptions> dashboardOptionsProvider;

  /**
   * Only assigns fields, with no calls and no null checks, so creating the factory has no side
   * effects. A null provider shows up only when get() dereferences it, or is handed on as null for
   * the three passed through unresolved.
   */
  public AddVehicleFactory(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackerProvider,
      Provider<AccountRepo> accountRepoProvider,
      Provider<VehicleStore> vehicleStoreProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleDatabaseHelper> dataHelperProvider,
      Provider<VehiclePhotoManager> syncServiceProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<DranoniaQueueManager> jobQueueProvider,
      Provider<VehicleWorkManager> workManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider) {
    this.contextProvider = contextProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.vehicleStoreProvider = vehicleStoreProvider;
    this.carCareTrackerProvider = carCareTrackerProvider;
    this.applicationProvider = applicationProvider;
    this.dataHelperProvider = dataHelperProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.jobQueueProvider = jobQueueProvider;
    this.workManagerProvider = workManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.updateMetricUnitUseCaseProvider = updateMetricUnitUseCaseProvider;
    this.dashboardOptionsProvider = dashboardOptionsProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the parameter order is identical, so wiring
   * code can use either without reordering.
   */
  public static AddVehicleFactory create(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackerProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<VehicleStore> vehicleStoreProvider,
      Provider<CarCareTrackingHelper> carCareTrackerProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleDatabaseHelper> dataHelperProvider,
      Provider<VehiclePhotoManager> syncServiceProvider,
      Provider<NotificationChannelManager> notificationHelperProvider,
      Provider<DranoniaQueueManager> jobQueueProvider, Provider<VehicleWorkManager> workManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<UpdateMetricUnitUseCase> updateMetricUnitUseCaseProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider) {
    return new AddVehicleFactory(contextProvider, retrofitServiceProvider, accountManagerProvider, vehicleDatabaseProvider, firebaseTrackerProvider, accountRepoProvider, vehicleStoreProvider, carCareTrackerProvider, applicationProvider, dataHelperProvider, syncServiceProvider, notificationHelperProvider, jobQueueProvider, workManagerProvider, jobManagerProvider, updateMetricUnitUseCaseProvider, dashboardOptionsProvider);
  }

  /**
   * Java evaluates the arguments left to right, so providers are called in declaration order from
   * contextProvider to dashboardOptionsProvider. If, for example, syncServiceProvider (eleventh)
   * throws, the earlier resolved providers have already been called and no AddVehicle exists.
   * Every call returns a new AddVehicle; whether its dependencies are shared between calls depends
   * on their bindings, not on this factory.
   */
  @Override
  public AddVehicle get() {
    // accountRepoProvider, jobQueueProvider and workManagerProvider are passed without get().
    // AddVehicle receives the providers themselves and resolves AccountRepo, DranoniaQueueManager
    // and VehicleWorkManager later, possibly more than once. Switching any of them to .get() also
    // requires changing the matching AddVehicle constructor parameter from a Provider to the plain
    // type. A failure in any other binding surfaces here rather than inside AddVehicle.
    return new AddVehicle(contextProvider.get(), retrofitServiceProvider.get(), accountManagerProvider.get(), vehicleDatabaseProvider.get(), firebaseTrackerProvider.get(), accountRepoProvider, vehicleStoreProvider.get(), carCareTrackerProvider.get(), applicationProvider.get(), dataHelperProvider.get(), syncServiceProvider.get(), notificationHelperProvider.get(), jobQueueProvider, workManagerProvider, jobManagerProvider.get(), updateMetricUnitUseCaseProvider.get(), dashboardOptionsProvider.get());
  }
}
