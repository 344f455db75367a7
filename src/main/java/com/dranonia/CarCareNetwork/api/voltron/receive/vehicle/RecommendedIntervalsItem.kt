/*
 * A service interval in months, years or distance; isSevere defaults to false.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class RecommendedIntervalsItem(
        val months: Int? = null,
        val distance: Distance? = null,
        val years: Int? = null,
        val isSevere: Boolean = false

        )
