/*
 * Holds the open-recalls screen state: the recall records stay null until they are loaded, while
 * both shop lists start empty.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class OpenRecallsViewState(
   val openRecalls: List<VehicleRecord>? = null,
   val favouriteShops: List<ServiceShop> = arrayListOf(),
   val recentShops: List<ServiceShop> = arrayListOf()
): ViewState
