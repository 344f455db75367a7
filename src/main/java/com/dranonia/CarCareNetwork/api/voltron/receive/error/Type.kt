/*
 * Wraps a single nullable type string used by FieldsItem.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.error

data class Type(
    val type: String? = null,
)
