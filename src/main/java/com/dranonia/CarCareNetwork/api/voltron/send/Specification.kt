/*
 * Holds vehicle identification fields; only isSevere can change after construction.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class Specification(
    val submodelSelected: Boolean,
    val engineBaseId: Long,
    val subModelId: Long,
    val vinSelectPattern: String,
    val make: String,
    var isSevere: Boolean
)
