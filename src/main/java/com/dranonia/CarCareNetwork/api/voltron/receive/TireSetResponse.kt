/*
 * Holds a received tire set: an id, which defaults to 0, and the display record for it.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DisplayRecordsItem

data class TireSetResponse (
    val id:Long = 0,
    val displayRecord: DisplayRecordsItem
)
