/*
 * Holds in one immutable value everything the event details view renders: vehicle, dashboard item,
 * latest and all events, service shop, tire sets, and flags for more intervals, the brakes
 * disclaimer and loading.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem

/**
 * As a data class it gets structural equals and copy, so one field can be changed through copy.
 */
data class DashboardEventDetailsUiModel(
    val vehicle: Vehicle?,
    val dashboardItem: DashboardItem?,
    val latestEvents: List<VehicleRecord>,
    val allEvents: List<VehicleRecord>,
    val serviceShop: ServiceShop?,
    val mountedTireSets: List<FullTireSet>?,
    val unmountedTireSets: List<FullTireSet>?,
    val missingInfoTireSet: FullTireSet?,
    val criticalTireSet: FullTireSet?,
    val hasMoreIntervals: Boolean,
    val shouldShowBrakesDisclaimer: Boolean,
    val isLoading: Boolean
)
