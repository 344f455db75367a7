/*
 * Groups an optional WellMaintainedBadge with an optional repair-cost postal code string.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Service(
    val wellMaintainedBadge: WellMaintainedBadge? = null,
    val repairCostPostalCode: String? = null
)
