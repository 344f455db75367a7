/*
 * Request body for creating a profile, with optional language and localization.
 */
package com.dranonia.CarCareNetwork.api.send

data class CreateProfileSendData(
    val language: String? = null,
    val localization: String? = null
)
