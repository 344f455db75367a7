/*
 * Holds the LookupVehicle values given to the constructor as one array, which callers can read or
 * replace later.
 */
package com.dranonia.entities.autovalue

import java.util.Arrays

public class LookupResults(vararg vins: LookupVehicle) {

    var vehicles: Array<out LookupVehicle>

    init {
        this.vehicles = vins
    }

    override fun toString(): String {
        // Renders each vehicle through its own toString, comma-separated inside brackets.
        return "LookupResults [vins=" + Arrays.toString(vehicles) + "]"
    }


}
