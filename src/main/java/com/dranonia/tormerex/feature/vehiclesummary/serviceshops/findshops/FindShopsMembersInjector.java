/*
 * Assigns the activity's view-model factory straight into its lateinit field, which Kotlin exposes
 * to Java.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops;

public final class FindShopsMembersInjector {
  public static void injectViewModelFactory(FindShopsActivity instance,
      FindShopsViewModel.ViewModelFactory viewModelFactory) {
    instance.findShopsViewModelFactory = viewModelFactory;
  }
}
