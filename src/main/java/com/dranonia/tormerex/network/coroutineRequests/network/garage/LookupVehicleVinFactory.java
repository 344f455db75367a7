/*
 * Supplies Dagger with new LookupVehicleVin instances, wired from a Context, the VehicleApi and
 * the VehicleDatabase, each obtained through a Provider stored at construction. The fields and the
 * static create() route match the constructor, and get() is the only place the providers are
 * resolved.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.garage;

import android.content.Context;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LookupVehicleVinFactory implements Factory<LookupVehicleVin> {
  public final Provider<Context> contextProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public LookupVehicleVinFactory(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  public static LookupVehicleVinFactory create(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new LookupVehicleVinFactory(contextProvider, retrofitServiceProvider, vehicleDatabaseProvider);
  }

  @Override
  public LookupVehicleVin get() {
    // Arguments are positional and follow the LookupVehicleVin constructor order; a new object
    // comes back on every call.
    return new LookupVehicleVin(contextProvider.get(), retrofitServiceProvider.get(), vehicleDatabaseProvider.get());
  }
}
