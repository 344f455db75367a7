/*
 * Holds the vehicles returned by a lookup, given either as an array or as a single vehicle wrapped
 * in a one-element array.
 */
package com.dranonia.tormerex.entity.domain;

import java.util.Arrays;

public class LookupResults {
    public LookupVehicle[] vins;

    public LookupResults(LookupVehicle[] vins) {
        this.vins = vins;
    }

    public LookupResults(LookupVehicle vehicle) {
        vins = new LookupVehicle[]{vehicle};
    }

    @Override
    public String toString() {
        return "LookupResults " + "[vins=" + Arrays.toString(vins) + "]";
    }
}
