/*
 * Dagger factory that builds a VehicleDatabaseHelper from a context and an open helper, then sets
 * its VehicleDatabase field through VehicleDatabaseHelperInjector.
 */
package com.dranonia.database.util;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dranonia.database.room.VehicleDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleDatabaseHelperFactory implements Factory<VehicleDatabaseHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<SupportSQLiteOpenHelper> openHelperFactoryProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public VehicleDatabaseHelperFactory(Provider<Context> contextProvider,
      Provider<SupportSQLiteOpenHelper> openHelperFactoryProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.openHelperFactoryProvider = openHelperFactoryProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  public static VehicleDatabaseHelperFactory create(Provider<Context> contextProvider,
      Provider<SupportSQLiteOpenHelper> openHelperFactoryProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new VehicleDatabaseHelperFactory(contextProvider, openHelperFactoryProvider, vehicleDatabaseProvider);
  }

  @Override
  public VehicleDatabaseHelper get() {
    // The database is assigned only after the constructor returns, so code running inside the
    // VehicleDatabaseHelper constructor cannot see the injected database. Each get() builds a new
    // helper and asks all three providers again.
    VehicleDatabaseHelper instance = new VehicleDatabaseHelper(contextProvider.get(), openHelperFactoryProvider.get());
    VehicleDatabaseHelperInjector.injectVehicleDatabase(instance, vehicleDatabaseProvider.get());
    return instance;
  }
}
