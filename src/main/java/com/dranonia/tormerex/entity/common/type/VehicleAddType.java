package com.dranonia.tormerex.entity.common.type;

/**
 * Ways to add a vehicle to the garage.
 */
public enum VehicleAddType {
  /**
   * Each way has its own tracking key, returned by getTrackingKey.
   */
  BY_MANUAL_VIN("AddCarVIN"),
  BY_SCAN_VIN("AddCarScan"),
  BY_PLATE("AddCarPlate"),
  ;

  public String trackingKey;

  VehicleAddType(String trackingKey) {
    this.trackingKey = trackingKey;
  }

  public String getTrackingKey() {
    return trackingKey;
  }
}
