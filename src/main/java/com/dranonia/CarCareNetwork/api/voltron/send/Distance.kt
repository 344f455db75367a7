/*
 * Holds km and mi integers, each optional and null by default.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class Distance(
    val km: Int? = null,
    val mi: Int? = null
)
