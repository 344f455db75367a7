/*
 * All three fields are nullable and default to null, so a no-argument instance is valid.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDetailsItem

data class ModificationRecordSendData(
    val comments: String? = null,
    val details: List<AddRecordDetailsItem>? = null,
    val vhdbId: String? = null
)
