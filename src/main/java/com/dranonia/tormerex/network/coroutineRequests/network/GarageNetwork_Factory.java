/*
 * Supplies GarageNetwork objects from five stored javax.inject Providers: a Context, the
 * TormeRexApplication, a VehicleApi, an MD5Persistence and a VehicleDatabaseHelper. The
 * constructor and create() only record the providers, so resolving waits until get(). Each get()
 * asks all five for a value and constructs a new GarageNetwork with them in that order.
 */
package com.dranonia.tormerex.network.coroutineRequests.network;

import android.content.Context;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleDatabaseHelper;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GarageNetwork_Factory implements Factory<GarageNetwork> {
  public final Provider<Context> contextProvider;

  /**
   * Supplies the TormeRexApplication instance, which is passed to GarageNetwork alongside the
   * plain Context from contextProvider.
   */
  public final Provider<TormeRexApplication> tormeRexApplicationProvider;

  /**
   * Supplies a VehicleApi. Likewise, databaseUtilsProvider supplies a VehicleDatabaseHelper.
   */
  public final Provider<VehicleApi> garageApiProvider;

  public final Provider<MD5Persistence> md5PersistenceProvider;

  public final Provider<VehicleDatabaseHelper> databaseUtilsProvider;

  public GarageNetwork_Factory(Provider<Context> contextProvider, Provider<TormeRexApplication> tormeRexApplicationProvider, Provider<VehicleApi> garageApiProvider, Provider<MD5Persistence> md5PersistenceProvider, Provider<VehicleDatabaseHelper> databaseUtilsProvider) {
    this.contextProvider = contextProvider;
    this.tormeRexApplicationProvider = tormeRexApplicationProvider;
    this.garageApiProvider = garageApiProvider;
    this.md5PersistenceProvider = md5PersistenceProvider;
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public GarageNetwork get() {
    // The argument order must match the GarageNetwork constructor: Context, application,
    // VehicleApi, MD5Persistence, then the database helper. Arguments are evaluated left to right,
    // so if any provider throws, no GarageNetwork is built.
    return new GarageNetwork(contextProvider.get(), tormeRexApplicationProvider.get(), garageApiProvider.get(), md5PersistenceProvider.get(), databaseUtilsProvider.get());
  }

  public static GarageNetwork_Factory create(Provider<Context> contextProvider, Provider<TormeRexApplication> tormeRexApplicationProvider, Provider<VehicleApi> garageApiProvider, Provider<MD5Persistence> md5PersistenceProvider, Provider<VehicleDatabaseHelper> databaseUtilsProvider) {
    return new GarageNetwork_Factory(contextProvider, tormeRexApplicationProvider, garageApiProvider, md5PersistenceProvider, databaseUtilsProvider);
  }
}
