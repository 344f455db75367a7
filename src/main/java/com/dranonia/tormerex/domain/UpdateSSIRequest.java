/*
 * Request body that carries a model string and a ServiceScheduleIdentifier together with the
 * account. The final field is sent under the "class" key as a fixed vehicle type name. The fields
 * are set once in the constructor and exposed only through toString.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class UpdateSSIRequest {

    @SerializedName("class")
    private final String vehicleClass = "com.dranonia.Vehicle";

    private String model;

    private ServiceScheduleIdentifier serviceScheduleIdentifier;

    private AccountRequest account;

    public UpdateSSIRequest(String model, ServiceScheduleIdentifier serviceScheduleIdentifier, AccountRequest account) {
        this.model = model;
        this.serviceScheduleIdentifier = serviceScheduleIdentifier;
        this.account = account;
    }

    @Override
    public String toString() {
        return "UpdateSSIRequest [vehicleClass=" + vehicleClass + ", model=" + model
                + ", serviceScheduleIdentifier=" + serviceScheduleIdentifier + ", account=" + account + "]";
    }

}
