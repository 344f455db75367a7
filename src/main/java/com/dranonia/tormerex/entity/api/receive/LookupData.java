/*
 * Result of a VIN lookup: an array of LookupVehicleData that toUIObject turns into LookupResults.
 * Each vehicle is marked as already in the user's garage when its VIN is in a set the caller
 * supplies.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.LookupResults;
import com.dranonia.tormerex.entity.domain.LookupVehicle;

import java.util.Arrays;
import java.util.HashSet;

public final class LookupData {
    public LookupVehicleData[] vins;

    public final LookupVehicleData[] getVins() {
        return this.vins;
    }

    public final void setVins(LookupVehicleData[] vins) {
        this.vins = vins;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LookupData [vins=");
        sb.append(Arrays.toString(this.vins));
        sb.append("]");
        return sb.toString();
    }

    /**
     * A null vins array returns null, while an empty array gives results with no vehicles. A null
     * garageVins marks every vehicle as not in the garage; otherwise the match is an exact string
     * lookup on the VIN.
     */
    public final LookupResults toUIObject(HashSet<String> garageVins) {
        if (this.vins == null) {
            return null;
        }
        LookupVehicle[] vehicles = new LookupVehicle[this.vins.length];
        int length = this.vins.length;
        for (int i = 0; i < length; i++) {
            LookupVehicleData[] currentVins = this.vins;
            vehicles[i] = currentVins[i].toUIObject(garageVins != null && garageVins.contains(currentVins[i].getVin()));
        }
        return new LookupResults(vehicles);
    }
}
