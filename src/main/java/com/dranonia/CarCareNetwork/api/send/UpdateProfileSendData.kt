/*
 * Nests a ProfileUpdateRequest beside localization and language strings, all three defaulting to
 * null.
 */
package com.dranonia.CarCareNetwork.api.send

data class UpdateProfileSendData(
    val localization: String? = null,
    val update: ProfileUpdateRequest? = null,
    val language: String? = null
)
