/*
 * Supplies VehicleNetwork objects from three stored providers: a Context, an MD5Persistence and a
 * VehicleApi. Construction only records the providers. Each get() resolves all three and builds a
 * new VehicleNetwork.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleNetwork_Factory implements Factory<VehicleNetwork> {
  public final Provider<Context> contextProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  /**
   * Supplies the VehicleApi, which is passed to VehicleNetwork as its third argument, after the
   * MD5Persistence.
   */
  public final Provider<VehicleApi> garageApiProvider;

  public VehicleNetwork_Factory(Provider<Context> contextProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleApi> garageApiProvider) {
    this.contextProvider = contextProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.garageApiProvider = garageApiProvider;
  }

  @Override
  public VehicleNetwork get() {
    // GarageNetwork_Factory passes the VehicleApi before the MD5Persistence, but this call passes
    // the MD5Persistence second and the VehicleApi third, so copying argument lists between the
    // two factories would not line up.
    return new VehicleNetwork(contextProvider.get(), md5PersistenceProvider.get(), garageApiProvider.get());
  }

  public static VehicleNetwork_Factory create(Provider<Context> contextProvider,
      Provider<MD5Persistence> md5PersistenceProvider,
      Provider<VehicleApi> garageApiProvider) {
    return new VehicleNetwork_Factory(contextProvider, md5PersistenceProvider, garageApiProvider);
  }
}
