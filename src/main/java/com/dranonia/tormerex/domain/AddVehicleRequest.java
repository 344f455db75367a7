/*
 * Request body that adds a vehicle by VIN to an account; Gson nests the AccountRequest as an
 * object and writes the fixed class name under "class".
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class AddVehicleRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";
    private String vin;
    private AccountRequest account;


    public AddVehicleRequest(String vin, AccountRequest account) {
        this.vin = vin;
        this.account = account;
    }


    @Override
    public String toString() {
        return "AddVehicleRequest [vehicleClass=" + vehicleClass + ", vin=" + vin + ", account=" + account + "]";
    }
}
