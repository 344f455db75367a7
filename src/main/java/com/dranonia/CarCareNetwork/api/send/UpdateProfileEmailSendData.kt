/*
 * Holds old email, password and new email as nullable strings, each defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.send

data class UpdateProfileEmailSendData(
    val oldEmail: String? = null,
    val password: String? = null,
    val newEmail: String? = null
)
