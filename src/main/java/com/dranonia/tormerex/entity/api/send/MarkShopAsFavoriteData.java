/*
 * Payload marking a shop, identified by compCode, as favorite for one vehicle, with the vehicle
 * given by its id.
 */
package com.dranonia.tormerex.entity.api.send;

import kotlin.jvm.internal.Intrinsics;

public final class MarkShopAsFavoriteData {
    public final String compCode;
    public VehicleIdData vehicle;

    public MarkShopAsFavoriteData(String compCode, long vehicleId) {
        Intrinsics.checkParameterIsNotNull(compCode, "compCode");
        this.compCode = compCode;
        // The bare id is wrapped so it is sent as a nested vehicle object. setVehicle can replace
        // it later, but not with null.
        this.vehicle = new VehicleIdData(vehicleId);
    }

    public final String getCompCode() {
        return this.compCode;
    }

    public final VehicleIdData getVehicle() {
        return this.vehicle;
    }

    public final void setVehicle(VehicleIdData vehicle) {
        Intrinsics.checkParameterIsNotNull(vehicle, "<set-?>");
        this.vehicle = vehicle;
    }
}
