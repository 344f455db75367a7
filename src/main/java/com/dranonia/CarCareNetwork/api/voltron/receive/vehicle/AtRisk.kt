/*
 * Pairs two flags, byDistance and byTime, each defaulting to false.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class AtRisk(
    val byDistance: Boolean = false,
    val byTime: Boolean = false
)
