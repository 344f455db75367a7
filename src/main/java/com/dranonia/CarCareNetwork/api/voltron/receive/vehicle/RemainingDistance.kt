/*
 * Pairs two optional Distance fields, dueDistance and value, each null unless set.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class RemainingDistance(
    val dueDistance: Distance? = null,
    val value: Distance? = null
)
