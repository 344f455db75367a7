/*
 * All fields have defaults, so Photo() gives id 0 and null elsewhere.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class Photo(
    val id: Long = 0,
    val name: String? = null,
    val temporaryUrl: String? = null,
    val lastModifiedDate: Date? = null,
)
