/*
 * Error body with an optional cause, the fields involved and message strings; both lists default
 * to empty.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.error

data class ErrorResponse(
    val cause: ErrorCause? = null,
    val fields: List<FieldsItem> = listOf(),
    val errors:List<String> = listOf()
)
