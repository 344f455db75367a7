/*
 * Pairs a distance, years and months with an event type; any of them may be null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class TreadLifeReminder (
    val distance: Distance? = null,
    val years: Int? = null,
    val months: Int? = null,
    val eventType: EventType? = null
)
