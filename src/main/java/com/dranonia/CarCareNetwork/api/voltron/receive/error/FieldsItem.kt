/*
 * Describes one field named in an error; every property is nullable and defaults to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.error

data class FieldsItem(
    val paramType: String? = null,
    val name: ErrorFieldName? = null,
    val type: Type? = null,
    val value: String? = null
)
