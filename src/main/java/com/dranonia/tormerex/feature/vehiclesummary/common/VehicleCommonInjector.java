package com.dranonia.tormerex.feature.vehiclesummary.common;

/**
 * Field setter for BaseVehicleActivity, the base of every screen about one vehicle. It only
 * assigns.
 */
public final class VehicleCommonInjector {
  public static void setVehicleViewModelFactory(BaseVehicleActivity instance,
      VehicleViewModel.VehicleViewModelFactory factory) {
    instance.vehicleViewModelFactory = factory;
  }
}
