/*
 * Holds one record entry with optional ids, text, dates and odometer source; details nests further
 * DetailsItem values, so entries can form a tree.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.common.type.OdometerSourceType

data class DetailsItem(
    val vtfId: Long? = null,
    val origin: OdometerSourceType? = null,
    val text: String? = null,
    val date: String? = null,
    val recordId: Int? = null,
    val recordType: String? = null,
    val details: List<DetailsItem>? = null,
    val remedyAvailable: Boolean? = null,
    val loadDate: String? = null,
    val vhdbId: String? = null
)
