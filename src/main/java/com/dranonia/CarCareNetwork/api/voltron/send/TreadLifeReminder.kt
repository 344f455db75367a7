/*
 * Pairs an optional Distance with an optional year count; both default to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class TreadLifeReminder(
    val distance: Distance? = null,
    val years: Int? = null
)
