/*
 * Vehicle data from the server, extended with the records to display, favorite shops and dashboard
 * events, plus an MD5 string that callers set and read through ResponseWithMD5.
 */
package com.dranonia.tormerex.domain;

import java.util.Arrays;

public class VehicleResponse extends Vehicle implements ResponseWithMD5 {
    public VehicleRecord[] displayRecords;
    public ServiceShop[] favoriteShops;

    /**
     * Transient, so Gson neither reads it from the response JSON nor writes it; it is filled only
     * through setMD5.
     */
    private transient String md5;

    public DashboardEvent[] events;

    public VehicleResponse() {
        super();
    }

    @Override
    public String toString() {
        return "VehicleResponse [md5=" + md5 + ", id=" + id + ", vin=" + vin + ", make=" + make
                + ", model=" + model + ", year=" + year + ", nickname=" + nickname
                + ", lastOdoSource=" + lastOdoSource + ", alertCount=" + alertCount
                + ", postalCode=" + postalCode + ", estimatedCurrentMileage="
                + estimatedCurrentMileage + ", numberOfRecallRecords=" + numberOfRecallRecords
                + ", serviceScheduleIdentifier=" + serviceScheduleIdentifier
                + ", submodelSelected=" + submodelSelected + ", odoState=" + odoState
                + ", nicknameState=" + nicknameState + ", postalCodeStatus=" + postalCodeState
                + ", errorMsg=" + errorMsg + ", displayRecords=" + Arrays.toString(displayRecords)
                + ", favoriteShops=" + Arrays.toString(favoriteShops) + ", events="
                + Arrays.toString(events) + "]";
    }

    @Override
    public String getMD5() {
        return md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }
}
