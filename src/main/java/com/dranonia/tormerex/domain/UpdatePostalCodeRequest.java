/*
 * Request body that carries a postal code together with the account it applies to. The final field
 * is sent under the "class" key as a fixed vehicle type name.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class UpdatePostalCodeRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private String postalCode;

    private AccountRequest account;

    public UpdatePostalCodeRequest(String postalCode, AccountRequest account) {
        this.postalCode = postalCode;
        this.account = account;
    }

    @Override
    public String toString() {
        return "UpdateOdometerRequest [vehicleClass=" + vehicleClass
                + ", postalCode=" + postalCode + ", account=" + account + "]";
    }

}
