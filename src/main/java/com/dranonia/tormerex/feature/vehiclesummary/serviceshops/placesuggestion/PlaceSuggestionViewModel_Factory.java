package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.location.RxLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PlaceSuggestionViewModel from the current location
 * provider and store.
 */
public final class PlaceSuggestionViewModel_Factory implements Factory<PlaceSuggestionViewModel> {
  public final Provider<RxLocationProvider> reactiveProvider;

  public final Provider<VehicleStore> rxDbHelperProvider;

  public PlaceSuggestionViewModel_Factory(Provider<RxLocationProvider> reactiveProvider,
      Provider<VehicleStore> rxDbHelperProvider) {
    this.reactiveProvider = reactiveProvider;
    this.rxDbHelperProvider = rxDbHelperProvider;
  }

  @Override
  public PlaceSuggestionViewModel get() {
    return new PlaceSuggestionViewModel(reactiveProvider.get(), rxDbHelperProvider.get());
  }

  public static PlaceSuggestionViewModel_Factory create(Provider<RxLocationProvider> reactiveProvider,
      Provider<VehicleStore> rxDbHelperProvider) {
    return new PlaceSuggestionViewModel_Factory(reactiveProvider, rxDbHelperProvider);
  }
}
