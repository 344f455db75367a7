/*
 * Request body that carries the last odometer mileage together with the account. The final field
 * is sent under the "class" key as a fixed vehicle type name; the mileage is a plain int, so it
 * cannot be left unset.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class UpdateOdometerRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private int lastOdoMileage;

    private AccountRequest account;

    public UpdateOdometerRequest(int lastOdoMileage, AccountRequest account) {
        this.lastOdoMileage = lastOdoMileage;
        this.account = account;
    }

    @Override
    public String toString() {
        return "UpdateOdometerRequest [vehicleClass=" + vehicleClass
                + ", lastOdoMileage=" + lastOdoMileage + ", account=" + account
                + "]";
    }

}
