/*
 * Describes an interval by distance, years, months and event type, all nullable.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Interval(
    val distance: Distance? = null,
    val years: Int? = null,
    val months: Int? = null,
    val eventType: String? = null
)
