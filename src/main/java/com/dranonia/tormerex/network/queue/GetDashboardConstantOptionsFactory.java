/*
 * Builds a GetDashboardConstantOptions from a context, an MD5Persistence and a VehicleApi. All
 * three providers are resolved on each get() call, so each call yields a new instance built from
 * whatever the providers return at that moment.
 */
package com.dranonia.tormerex.network.queue;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

public final class GetDashboardConstantOptionsFactory implements Factory<GetDashboardConstantOptions> {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<MD5Persistence> md5PersistenceProvider;

  public final javax.inject.Provider<VehicleApi> retrofitApiProvider;

  public GetDashboardConstantOptionsFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MD5Persistence> md5PersistenceProvider,
      javax.inject.Provider<VehicleApi> retrofitApiProvider) {
    this.contextProvider = contextProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.retrofitApiProvider = retrofitApiProvider;
  }

  @Override
  public GetDashboardConstantOptions get() {
    // The providers are resolved left to right, in the order the constructor takes them.
    return new GetDashboardConstantOptions( contextProvider.get(), md5PersistenceProvider.get(), retrofitApiProvider.get());
  }

  /**
   * Stores the providers without resolving any of them; resolution waits until get().
   */
  public static GetDashboardConstantOptionsFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MD5Persistence> md5PersistenceProvider,
      javax.inject.Provider<VehicleApi> retrofitApiProvider) {
    return new GetDashboardConstantOptionsFactory(contextProvider, md5PersistenceProvider, retrofitApiProvider);
  }
}
