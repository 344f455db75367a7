/*
 * Stores the given factory, whose create takes a vehicle id, in the fragment's
 * indicatorLightsVMFactory field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

public final class IndicatorLightsListFragmentInjector {
  public static void injectViewModelCreator(IndicatorLightsListFragment instance,
      IndicatorLightsViewModel.IndicatorLightsViewModelFactory indicatorLightsVMFactory) {
    instance.indicatorLightsVMFactory = indicatorLightsVMFactory;
  }
}
