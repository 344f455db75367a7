/*
 * One detail line of a record: an optional id, text and origin.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class AddRecordDetailsItem(
        val vtfId: Long? = null,
        val text: String? = null,
        val origin: String? = null
)
