/*
 * Wraps one required, non-null mi integer, unlike the optional fields of Distance.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class OdometerMiles(
    val mi: Int
)
