package com.dranonia.tormerex.feature.vehiclesummary.dashboard;

public final class DashboardFragmentInjector {
  public static void setDashboardViewModelFactory(DashboardFragment instance,
      DashboardViewModel.DashboardViewModelFactory factory) {
    instance.dashboardVmFactory = factory;
  }
}
