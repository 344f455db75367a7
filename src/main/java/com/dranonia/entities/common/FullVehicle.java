/*
 * Gathers one vehicle with its dashboard events, its records (each paired with a list of
 * operations), the pick-list and suggested shops, the adapters array and a flag. Only vehicle and
 * vehicleMd5 come from the constructor. The other public fields are filled in later and stay null
 * or false until then. toString expects vehicleRecords to be set, since it calls toString on it
 * directly. toString does not print adapters or isFlagged.
 */
package com.dranonia.entities.common;

import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.autovalue.VehicleRecordOperation;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public class FullVehicle {
    public Vehicle vehicle;
    public DashboardEventFull[] dashboardEvents;
    public List<Pair<VehicleRecord, List<VehicleRecordOperation>>> vehicleRecords;
    public FullServiceShop[] pickListShops;
    public CoBrandingShop[] adapters;
    public FullServiceShop[] suggestedShops;
    public String vehicleMd5;
    public boolean isFlagged;

    public FullVehicle(Vehicle vehicle, String vehicleMd5) {
        this.vehicle = vehicle;
        this.vehicleMd5 = vehicleMd5;
    }

    @Override
    public String toString() {
        return "FullVehicle{" +
                "vehicle=" + vehicle +
                ", dashboardEvents=" + Arrays.toString(dashboardEvents) +
                ", vehicleRecords=" + vehicleRecords.toString() +
                ", pickListShops=" + Arrays.toString(pickListShops) +
                ", suggestedShops=" + Arrays.toString(suggestedShops) +
                ", vehicleMd5='" + vehicleMd5 + '\'' +
                '}';
    }
}
