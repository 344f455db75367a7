/*
 * Holds received well-maintained flags and a service interval in miles, kilometres and months,
 * each defaulting to false or zero.
 */
package com.dranonia.CarCareNetwork.api.receive

class VehicleWellMaintainedData {
    var atRisk: Boolean = false
    var qualifies: Boolean = false
    var intervalMiles: Int = 0
    var intervalKm: Int = 0
    var intervalMonths: Int = 0

    override fun toString(): String {
        return "VehicleWellMaintainedData(atRisk=$atRisk, qualifies=$qualifies, intervalMiles=$intervalMiles, intervalKm=$intervalKm, intervalMonths=$intervalMonths)"
    }
}
