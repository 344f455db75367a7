/*
 * Supplies PlaceSuggestionViewModel instances built from a location provider and a vehicle store,
 * both resolved when get runs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.placesuggestion;

import com.dranonia.database.util.VehicleStore;
import com.dranonia.tormerex.location.RxLocationProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a new PlaceSuggestionViewModel on every get(). */
public final class PlaceSuggestionViewModel_Factory implements Factory<PlaceSuggestionViewModel> {
  public final Provider<RxLocationProvider> reactiveProviderProvider;

  public final Provider<VehicleStore> rxDbHelperProvider;

  public PlaceSuggestionViewModel_Factory(Provider<RxLocationProvider> reactiveProviderProvider, Provider<VehicleStore> rxDbHelperProvider) {
    this.reactiveProviderProvider = reactiveProviderProvider;
    this.rxDbHelperProvider = rxDbHelperProvider;
  }

  /**
   * Resolves both dependencies again and delegates to newInstance, so both paths construct the
   * view model the same way.
   */
  @Override
  public PlaceSuggestionViewModel get() {
    return newInstance(reactiveProviderProvider.get(), rxDbHelperProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get.
   */
  public static PlaceSuggestionViewModel_Factory create(Provider<RxLocationProvider> reactiveProviderProvider, Provider<VehicleStore> rxDbHelperProvider) {
    return new PlaceSuggestionViewModel_Factory(reactiveProviderProvider, rxDbHelperProvider);
  }

  /**
   * Builds directly from dependencies that are already resolved, without providers.
   */
  public static PlaceSuggestionViewModel newInstance(RxLocationProvider reactiveProvider, VehicleStore rxDbHelper) {
    return new PlaceSuggestionViewModel(reactiveProvider, rxDbHelper);
  }
}
