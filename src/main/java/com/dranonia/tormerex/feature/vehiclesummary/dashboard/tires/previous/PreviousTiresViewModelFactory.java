/*
 * Makes PreviousTiresViewModel objects from a TireSetRepository provider and a VehicleStore
 * provider, resolving both on every get() call; create is a static alias of the constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous;

import com.dranonia.database.datamodel.TireSetRepository;
import com.dranonia.database.util.VehicleStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviousTiresViewModelFactory implements Factory<PreviousTiresViewModel> {
  public final Provider<TireSetRepository> vehicleDatamodelProvider;

  public final Provider<VehicleStore> dataProvider;

  public PreviousTiresViewModelFactory(
      Provider<TireSetRepository> vehicleDatamodelProvider, Provider<VehicleStore> dataProvider) {
    this.vehicleDatamodelProvider = vehicleDatamodelProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public PreviousTiresViewModel get() {
    // The repository is passed before the store to match the view model constructor, and each call
    // yields a new view model.
    return new PreviousTiresViewModel(vehicleDatamodelProvider.get(), dataProvider.get());
  }

  public static PreviousTiresViewModelFactory create(
      Provider<TireSetRepository> vehicleDatamodelProvider, Provider<VehicleStore> dataProvider) {
    return new PreviousTiresViewModelFactory(vehicleDatamodelProvider, dataProvider);
  }
}
