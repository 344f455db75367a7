/*
 * Wraps one tire set id in a Serializable value.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class TireSetCheckedData(
    val tireSetId: Long
) : Serializable
