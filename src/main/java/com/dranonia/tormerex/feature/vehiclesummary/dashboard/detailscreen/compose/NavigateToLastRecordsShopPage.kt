package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsUiModel
import com.dranonia.util.application.eventemitter.EventEmitter

/**
 * This does not navigate. It emits a EventHolderBaseEvent, and FindShopEventCollector can collect
 * that and launch the shop picker.
 */
internal suspend fun DashboardEventDetailsFragmentCompose.navigateToLastRecordsShopPage(vehRecord:VehicleRecord, state: DashboardEventDetailsUiModel){
            val vehicle = Vehicle.fromAutoValue(vehicle)
            // An event with no type is tracked with an empty string, not null.
            val trackingState = state.dashboardItem?.mainEvent?.type()?.trackingValue ?: ""
            EventEmitter.emit(EventHolderBaseEvent(vehRecord, vehicle, trackingState))
}
