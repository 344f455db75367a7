/*
 * Gson request body naming one vehicle: its id plus a fixed class value sent under the key
 * "class", both printed by toString.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class VehicleRequest {

    public VehicleRequest(long id) {
        this.id = id;
    }

    @SerializedName(value = "class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private long id;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VehicleRequest [vehicleClass=");
        builder.append(vehicleClass);
        builder.append(", id=");
        builder.append(id);
        builder.append("]");
        return builder.toString();
    }
}
