/*
 * Pairs a vehicle id with an existing shop's company code; both fields are set once in the
 * constructor and exposed in this class only through toString.
 */
package com.dranonia.tormerex.domain;

public class SuggestExistingShopRequest {

    private String compCode;

    private long vehicleId;

    public SuggestExistingShopRequest(long vehicleId, String compCode) {
        this.vehicleId = vehicleId;
        this.compCode = compCode;
    }

    @Override
    public String toString() {
        return "SuggestExistingShopRequest [compCode=" + compCode
                + ", vehicleId=" + vehicleId + "]";
    }

}
