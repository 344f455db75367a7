/*
 * Service interval, given as a distance plus a month count.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance

class IntervalData {
    var distance: Distance? = null

    var month: Int = 0

    /**
     * Uses km when metric is true and mi otherwise; a null distance or unit gives 0.
     */
    fun getIntervalByMeasuringSys(metric: Boolean): Int {
        return if (metric) distance?.km ?: 0 else distance?.mi ?: 0
    }

    override fun toString(): String {
        return "IntervalData{" +
                "intervalKilometer=" + distance?.km +
                ", intervalMile=" + distance?.mi +
                ", intervalMonth=" + month +
                '}'.toString()
    }
}
