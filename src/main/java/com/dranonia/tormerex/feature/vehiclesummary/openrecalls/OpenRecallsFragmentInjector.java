/*
 * Sets the fragment's vmFactory field to the given OpenRecallsViewModel.Factory by direct
 * assignment.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls;

public final class OpenRecallsFragmentInjector {
  public static void injectViewModelCreator(OpenRecallsFragment instance,
      OpenRecallsViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
