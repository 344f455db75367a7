/*
 * Service operation entry: vtfId is required, and the name, system description and default flag
 * are nullable, defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.receive

data class ServiceOperationResponseItem(
    val vtfId: Long,
    val systemDescription: String? = null,
    val operationName: String? = null,
    val default: Boolean? = null
)
