/*
 * Wraps a single optional display name string, defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Reviewer(
    val displayName: String? = null
)
