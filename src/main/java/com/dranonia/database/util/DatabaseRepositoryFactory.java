/*
 * Dagger factory that builds a VehicleStore from a BriteDatabase and a VehicleDatabase, asking
 * both providers for their values only when get() is called.
 */
package com.dranonia.database.util;

import com.dranonia.database.room.VehicleDatabase;
import com.squareup.sqlbrite3.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseRepositoryFactory implements Factory<VehicleStore> {
  public final Provider<BriteDatabase> briteDatabaseProvider;

  public final Provider<VehicleDatabase> vehicleDatabaseProvider;

  public DatabaseRepositoryFactory(Provider<BriteDatabase> briteDatabaseProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
    this.vehicleDatabaseProvider = vehicleDatabaseProvider;
  }

  public static DatabaseRepositoryFactory create(
      Provider<BriteDatabase> briteDatabaseProvider,
      Provider<VehicleDatabase> vehicleDatabaseProvider) {
    return new DatabaseRepositoryFactory(briteDatabaseProvider, vehicleDatabaseProvider);
  }

  /**
   * Returns a new VehicleStore on every call and queries each provider again each time. Any
   * sharing of instances depends on the providers and on whatever wraps this factory.
   */
  @Override
  public VehicleStore get() {
    return new VehicleStore(briteDatabaseProvider.get(), vehicleDatabaseProvider.get());
  }
}
