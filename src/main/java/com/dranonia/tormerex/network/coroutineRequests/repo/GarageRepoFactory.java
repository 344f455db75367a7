/*
 * Supplies new GarageRepo objects, each built from seven dependencies fetched from the providers
 * held here. The constructor and create only store the providers. get() resolves all seven once
 * per call, in field order, and passes the results to a new GarageRepo. VehicleRepoFactory also
 * takes VehicleDatabaseHelper and GetVehicle providers. Whether the two repos share those objects
 * depends on the providers handed to each factory.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo;

import android.content.Context;

import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.network.coroutineRequests.network.GarageNetwork;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehiclePlate;
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVin;
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle;
import com.dranonia.tormerex.util.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GarageRepoFactory implements Factory<GarageRepo> {
  public final Provider<Context> contextProvider;

  public final Provider<GarageNetwork> garageNetworkProvider;

  public final Provider<Settings> settingsProvider;

  /**
   * Holds VehicleDatabaseHelper under the name databaseHelperProvider; VehicleRepoFactory keeps the same
   * type under the same name.
   */
  public final Provider<VehicleDatabaseHelper> databaseHelperProvider;

  public final Provider<LookupVehicleVin> lookupVehicleVinProvider;

  public final Provider<LookupVehiclePlate> lookupVehiclePlateProvider;

  public final Provider<GetVehicle> getVehicleProvider;

  public GarageRepoFactory(Provider<Context> contextProvider,
      Provider<GarageNetwork> garageNetworkProvider, Provider<Settings> settingsProvider,
      Provider<VehicleDatabaseHelper> databaseHelperProvider,
      Provider<LookupVehicleVin> lookupVehicleVinProvider,
      Provider<LookupVehiclePlate> lookupVehiclePlateProvider,
      Provider<GetVehicle> getVehicleProvider) {
    this.contextProvider = contextProvider;
    this.garageNetworkProvider = garageNetworkProvider;
    this.settingsProvider = settingsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.lookupVehicleVinProvider = lookupVehicleVinProvider;
    this.lookupVehiclePlateProvider = lookupVehiclePlateProvider;
    this.getVehicleProvider = getVehicleProvider;
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. No validation
   * or caching happens here.
   */
  public static GarageRepoFactory create(Provider<Context> contextProvider,
      Provider<GarageNetwork> garageNetworkProvider, Provider<Settings> settingsProvider,
      Provider<VehicleDatabaseHelper> databaseHelperProvider,
      Provider<LookupVehicleVin> lookupVehicleVinProvider,
      Provider<LookupVehiclePlate> lookupVehiclePlateProvider,
      Provider<GetVehicle> getVehicleProvider) {
    return new GarageRepoFactory(contextProvider, garageNetworkProvider, settingsProvider, databaseHelperProvider, lookupVehicleVinProvider, lookupVehiclePlateProvider, getVehicleProvider);
  }

  @Override
  public GarageRepo get() {
    // Resolves all seven providers eagerly on every call, including both lookup providers. An
    // exception from any provider.get() propagates out of this method, and no GarageRepo is
    // returned.
    return new GarageRepo(contextProvider.get(), garageNetworkProvider.get(), settingsProvider.get(), databaseHelperProvider.get(), lookupVehicleVinProvider.get(), lookupVehiclePlateProvider.get(), getVehicleProvider.get());
  }
}
