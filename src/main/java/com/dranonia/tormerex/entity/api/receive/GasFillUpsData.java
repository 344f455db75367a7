/*
 * Wraps the gas fill-ups returned by the API with an MD5 value kept through the ResponseWithMD5
 * accessors. It converts them to GasFillUp domain objects bound to a local vehicle.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.api.GasFillUpData;
import com.dranonia.tormerex.entity.domain.GasFillUp;

import java.util.Arrays;

public final class GasFillUpsData implements ResponseWithMD5 {
    public GasFillUpData[] results;
    /**
     * Transient, so serializers that honour the modifier skip it; it is reached only through
     * getMD5 and setMD5.
     */
    public transient String md5;

    @Override
    public String getMD5() {
        return this.md5;
    }

    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GasFillUpsData{results=");
        String resultsText = Arrays.toString(this.results);
        sb.append(resultsText);
        sb.append(", md5='");
        sb.append(this.md5);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Maps each entry to the same index and passes the caller's localVehicleId to every one. Null
     * results give null rather than an empty array, and an empty array gives an empty array.
     */
    public final GasFillUp[] getGasFillUps(long localVehicleId) {
        GasFillUp[] fillUps;
        GasFillUpData[] fillUpData = this.results;
        if (fillUpData != null) {
            int length = fillUpData.length;
            fillUps = new GasFillUp[length];
            for (int i = 0; i < length; i++) {
                fillUps[i] = this.results[i].toUIObject(localVehicleId);
            }
        } else {
            fillUps = null;
        }
        return fillUps;
    }
}
