/*
 * A list row that holds a whole tire size, which may be null.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import com.dranonia.entities.model.TireSize

data class SizeItemValue(val tireSize: TireSize?) : SizeItemBase()
