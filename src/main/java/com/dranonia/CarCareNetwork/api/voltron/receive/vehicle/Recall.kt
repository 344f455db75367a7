/*
 * Holds a nullable list of recall details and a displayable flag defaulting to false.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Recall(
    val displayable: Boolean = false,
    val details: List<RecallDetails>? = null,
)
