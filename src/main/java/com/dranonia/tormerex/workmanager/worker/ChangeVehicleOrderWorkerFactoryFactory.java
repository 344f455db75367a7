/*
 * Supplies ChangeVehicleOrderWorkerFactory instances by handing on the same five Providers it was
 * given, unresolved. No dependency is fetched here, and resolution waits until the returned worker
 * factory's create method runs. Building this factory and calling get() therefore never touches
 * the application, API, store, tracking helper or repository.
 */
package com.dranonia.tormerex.workmanager.worker;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChangeVehicleOrderWorkerFactoryFactory implements Factory<ChangeVehicleOrderWorkerFactory> {
  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public ChangeVehicleOrderWorkerFactoryFactory(Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleApi> apiProvider, Provider<VehicleStore> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.firebaseTrackingHelperProvider = firebaseTrackingHelperProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  /**
   * Static counterpart of the constructor. It returns a new instance on each call and keeps the
   * same argument order.
   */
  public static ChangeVehicleOrderWorkerFactoryFactory create(
      Provider<TormeRexApplication> applicationProvider, Provider<VehicleApi> apiProvider,
      Provider<VehicleStore> vehicleDatabaseProvider,
      Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider,
      Provider<AccountRepo> accountRepoProvider) {
    return new ChangeVehicleOrderWorkerFactoryFactory(applicationProvider, apiProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider, accountRepoProvider);
  }

  @Override
  public ChangeVehicleOrderWorkerFactory get() {
    // Passes the Provider objects themselves, not their get() results. Calling get() here would
    // fix one set of dependencies for every worker the returned factory creates.
    return new ChangeVehicleOrderWorkerFactory(applicationProvider, apiProvider, vehicleDatabaseProvider, firebaseTrackingHelperProvider, accountRepoProvider);
  }
}
