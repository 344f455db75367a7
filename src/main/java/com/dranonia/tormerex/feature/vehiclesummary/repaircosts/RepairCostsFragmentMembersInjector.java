/*
 * Sets the fragment's repairCostsVMFactory field to the factory it is given.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts;

public final class RepairCostsFragmentMembersInjector {
  public static void injectFactory(RepairCostsFragment instance,
      RepairCostsViewModel.Factory factory) {
    instance.repairCostsVMFactory = factory;
  }
}
