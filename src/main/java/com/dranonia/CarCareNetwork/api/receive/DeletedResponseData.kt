/*
 * Carries a single deleted flag, defaulting to false when not supplied.
 */
package com.dranonia.CarCareNetwork.api.receive

data class DeletedResponseData(
    val deleted: Boolean = false,
)
