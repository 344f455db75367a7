/*
 * Member injection for ShopDetailsActivity: it writes the given factory straight into vmFactory,
 * with no checks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details;

public final class ShopDetailsActivityInjector {
  public static void injectViewModelFactory(ShopDetailsActivity instance,
      ShopDetailsViewModel.ShopDetailsViewModelFactory viewModelFactory) {
    instance.vmFactory = viewModelFactory;
  }
}
