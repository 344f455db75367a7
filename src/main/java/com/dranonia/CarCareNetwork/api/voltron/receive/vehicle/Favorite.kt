/*
 * Holds a favorite entry's code and id, plus an autoSet flag.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Favorite(
    val autoSet: Boolean = false,
    val id: Long = 0L,
    val compCode: String,
)
