/*
 * Optional account fields: id defaults to null, while the names and email default to empty
 * strings.
 */
package com.dranonia.CarCareNetwork.api.send

data class DeleteAccountRequestData(
    val id: String? = null,
    val firstName: String? = "",
    val lastName: String? = "",
    val email: String? = ""
)
