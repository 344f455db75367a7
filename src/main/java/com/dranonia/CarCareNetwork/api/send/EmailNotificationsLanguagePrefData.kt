/*
 * Holds a single required language string, with no default and no validation.
 */
package com.dranonia.CarCareNetwork.api.send

data class EmailNotificationsLanguagePrefData(
    val language: String
)
