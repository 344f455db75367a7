/*
 * One interval option with a month count, a description and a recommended flag, convertible to a
 * DashboardEventInterval.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.common.type.DashboardEventType

class DashboardIntervalYearData {
    var interval: Int = 0
    var intervalMonth: Int = 0
    var recommended: Boolean = false
    var intervalDescription: String? = null

    override fun toString(): String {
        return "DashboardIntervalYearData{" +
                "interval=" + interval +
                ", intervalMonth=" + intervalMonth +
                ", recommended=" + recommended +
                ", intervalDescription='" + intervalDescription + '\''.toString() +
                '}'.toString()
    }

    /**
     * Passes interval, not intervalMonth, to create; intervalMonth is read only by toString.
     */
    fun toUIObject(vehicleId: Long, type: DashboardEventType): DashboardEventInterval =
            DashboardEventInterval.create(vehicleId, type, interval, intervalDescription, recommended)
}
