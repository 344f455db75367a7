/*
 * Builds LookupVehiclePlate objects for Dagger from three providers kept since construction: a
 * Context, the VehicleApi and the VehicleDatabase. Each get() call resolves all three in that
 * order and passes them straight to a new LookupVehiclePlate, so no instance is cached in this
 * factory.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.garage;

import android.content.Context;

import com.dranonia.database.room.VehicleDatabase;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LookupVehiclePlateFactory implements Factory<LookupVehiclePlate> {
  public final Provider<Context> contextProvider;

  public final Provider<VehicleApi> retrofitServiceProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public LookupVehiclePlateFactory(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  public static LookupVehiclePlateFactory create(Provider<Context> contextProvider,
      Provider<VehicleApi> retrofitServiceProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new LookupVehiclePlateFactory(contextProvider, retrofitServiceProvider, vehicleDatabaseProvider);
  }

  @Override
  public LookupVehiclePlate get() {
    // If any of the three providers throws, no LookupVehiclePlate is built and the exception
    // leaves get() unchanged.
    return new LookupVehiclePlate(contextProvider.get(), retrofitServiceProvider.get(), vehicleDatabaseProvider.get());
  }
}
