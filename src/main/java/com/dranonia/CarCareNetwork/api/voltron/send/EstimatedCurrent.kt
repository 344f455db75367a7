/*
 * Same shape as Distance: optional km and mi integers, both null by default.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class EstimatedCurrent(
    val km: Int? = null,
    val mi: Int? = null
)
