/*
 * Response body for an added photo; Gson fills the public id from JSON, and toString reports only
 * that id.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class AddVehiclePhotoResponse {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.VehiclePhoto";
    public long id;


    @Override
    public String toString() {
        return "AddVehiclePhotoResponse [id=" + id + "]";
    }
}
