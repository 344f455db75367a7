/*
 * Creates GetVehicle objects for Dagger from twelve providers spanning the VehicleApi and
 * AccountApi services, the vehicle database and its helper, MD5Persistence, a VehicleSyncer,
 * dashboard options, the account manager and GetAccountUseCase. Construction and create() only
 * keep the providers; get() is where they are used. Every get() call builds a new GetVehicle,
 * resolving eleven providers immediately and passing accountRepoProvider through as a Provider.
 * The constructor, create() and the GetVehicle call share one parameter order, which has to be
 * kept because the arguments are positional.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.account.DranoniaAccountManager;
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions;
import com.dranonia.tormerex.network.queue.VehicleSyncer;
import com.dranonia.tormerex.network.usecase.GetAccountUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetVehicleFactory implements Factory<GetVehicle> {
  public final Provider<Context> contextProvider;

  public final Provider<TormeRexApplication> applicationProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  /**
   * The only provider not resolved in get(), so building a GetVehicle never touches the
   * AccountRepo binding. GetVehicle's constructor takes Provider<AccountRepo> in this position, so
   * calling .get() here also means changing that parameter type.
   */
  public final Provider<AccountRepo> accountRepoProvider;

  public final Provider<VehicleDatabaseHelper> dataHelperProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  /**
   * Supplies a VehicleSyncer, passed as GetVehicle's eighth argument.
   */
  public final Provider<VehicleSyncer> jobSchedulerProvider;

  public final Provider<GetDashboardConstantOptions> dashboardOptionsProvider;

  public final Provider<DranoniaAccountManager> accountManagerProvider;

  /**
   * Supplies the AccountApi service, a separate binding from the VehicleApi in
   * retrofitServiceProvider; both are resolved on every get().
   */
  public final Provider<AccountApi> apiClientProvider;

  public final Provider<GetAccountUseCase> getAccountUseCaseProvider;

  /**
   * Only assigns fields. A null provider goes unnoticed until get() calls it, and a null
   * accountRepoProvider is handed on to GetVehicle as it is.
   */
  public GetVehicleFactory(Provider<Context> contextProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<VehicleDatabaseHelper> dataHelperProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleSyncer> jobSchedulerProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountApi> apiClientProvider,
      Provider<GetAccountUseCase> getAccountUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.dataHelperProvider = dataHelperProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.dashboardOptionsProvider = dashboardOptionsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.getAccountUseCaseProvider = getAccountUseCaseProvider;
  }

  public static GetVehicleFactory create(Provider<Context> contextProvider,
      Provider<TormeRexApplication> applicationProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<AccountRepo> accountRepoProvider, Provider<VehicleDatabaseHelper> dataHelperProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider,
      Provider<VehicleSyncer> jobSchedulerProvider,
      Provider<GetDashboardConstantOptions> dashboardOptionsProvider,
      Provider<DranoniaAccountManager> accountManagerProvider,
      Provider<AccountApi> apiClientProvider,
      Provider<GetAccountUseCase> getAccountUseCaseProvider) {
    return new GetVehicleFactory(contextProvider, applicationProvider, retrofitServiceProvider, accountRepoProvider, dataHelperProvider, md5PersistenceProvider, vehicleDatabaseProvider, jobSchedulerProvider, dashboardOptionsProvider, accountManagerProvider, apiClientProvider, getAccountUseCaseProvider);
  }

  /**
   * Resolution runs left to right in argument order. A failure in md5PersistenceProvider, for
   * example, comes after contextProvider, applicationProvider, retrofitServiceProvider and
   * dataHelperProvider have already been called; no GetVehicle is created and the exception
   * propagates to the caller.
   */
  @Override
  public GetVehicle get() {
    return new GetVehicle(contextProvider.get(), applicationProvider.get(), retrofitServiceProvider.get(), accountRepoProvider, dataHelperProvider.get(), md5PersistenceProvider.get(), vehicleDatabaseProvider.get(), jobSchedulerProvider.get(), dashboardOptionsProvider.get(), accountManagerProvider.get(), apiClientProvider.get(), getAccountUseCaseProvider.get());
  }
}
