package com.dranonia.tormerex.feature.vehiclesummary.serviceshops;

public final class ServiceShopsFragmentInjector {
  public static void injectViewModelFactory(ServiceShopsFragment instance,
      ServiceShopsViewModel.Factory viewModelFactory) {
    // Overwrites shopsViewModelFactory directly, with no null check. The last call wins.
    instance.shopsViewModelFactory  = viewModelFactory;
  }
}
