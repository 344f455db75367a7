/*
 * Describes one service by a description, empty by default, and an optional numeric id.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ServicesItem(
    val description: String = "",
    val id: Int? = null
)
