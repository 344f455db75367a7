/*
 * Creates InvitedShopsViewModel instances backed by a VehicleDatabase. The provider is kept from
 * construction and asked for the database on each get(), which returns a new view model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.invitedshops;

import com.dranonia.database.room.VehicleDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class InvitedShopsViewModelFactory implements Factory<InvitedShopsViewModel> {
  public final Provider<VehicleDatabase> vehicleDatabase;

  public InvitedShopsViewModelFactory(Provider<VehicleDatabase> vehicleDatabase) {
    this.vehicleDatabase = vehicleDatabase;
  }

  public static InvitedShopsViewModelFactory create(Provider<VehicleDatabase> vehicleDatabase) {
    return new InvitedShopsViewModelFactory(vehicleDatabase);
  }

  @Override
  public InvitedShopsViewModel get() {
    return new InvitedShopsViewModel(vehicleDatabase.get());
  }
}
