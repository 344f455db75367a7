/*
 * Assigns ShopMoreInfoActivity's view-model factory directly into its field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo;

public final class ShopMoreInfoMembersInjector {
  public static void injectVmFactory(ShopMoreInfoActivity instance,
      ShopMoreInfoViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
