package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops;

public final class FindShopsMembersInjector {
  public static void injectPresenter(FindShopsActivity instance,
      FindShopsViewModel.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory2 = viewModelFactory;
  }
}
