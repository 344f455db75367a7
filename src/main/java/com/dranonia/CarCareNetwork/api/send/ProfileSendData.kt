/*
 * Two required strings, localization and language, with no defaults.
 */
package com.dranonia.CarCareNetwork.api.send

data class ProfileSendData(val localization: String, val language: String)
