/*
 * Holds an odometer reading in kilometres and miles; toUIObject picks one by vehicleMetric, using
 * 0 when absent.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Distance(
    val km: Int? = null,
    val mi: Int? = null
)
