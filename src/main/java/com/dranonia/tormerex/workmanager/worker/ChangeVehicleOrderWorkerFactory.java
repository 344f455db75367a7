/*
 * Creates ChangeVehicleOrderWorker instances on demand. It joins the Context and WorkerParameters
 * passed into create with five dependencies drawn from Providers at that moment: the application,
 * VehicleApi, VehicleStore, FirebaseTrackingHelper and AccountRepo. Because the Providers are held
 * rather than their values, each worker gets whatever the Providers return at its creation time.
 */
package com.dranonia.tormerex.workmanager.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.feature.util.ListenableWorkerFactory;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

public final class ChangeVehicleOrderWorkerFactory implements ListenableWorkerFactory {
  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleApi> apiProvider;

  public final Provider<VehicleStore> vehicleDatabaseProvider;

  public final Provider<FirebaseTrackingHelper> firebaseTrackingHelperProvider;

  public final Provider<AccountRepo> accountRepoProvider;

  public ChangeVehicleOrderWorkerFactory(Provider<TormeRexApplication> applicationProvider,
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
   * Context and WorkerParameters go straight through to the worker first, followed by the injected
   * dependencies in declaration order. The worker's constructor must accept them in exactly this
   * sequence. Any exception thrown by a Provider propagates out of create.
   */
  @Override
  public ListenableWorker create(Context context, WorkerParameters workerParams) {
    return new ChangeVehicleOrderWorker(context, workerParams, applicationProvider.get(),
        apiProvider.get(), vehicleDatabaseProvider.get(), firebaseTrackingHelperProvider.get(),
        accountRepoProvider.get());
  }
}
