/*
 * Names each way a vehicle can be added and gives each one a fixed string key, read through
 * getTrackingKey.
 */
package com.dranonia.entities.common.type;

public enum VehicleAddType {
    BY_MANUAL_VIN("AddCarVIN"),
    BY_SCAN_VIN("AddCarScan"),
    BY_PLATE("AddCarPlate");

    private final String trackingKey;

    VehicleAddType(String trackingKey) {
        this.trackingKey = trackingKey;
    }

    public String getTrackingKey() {
        return trackingKey;
    }
}
