/*
 * Holds received dashboard settings: interval choices keyed by event type, plus a list of color
 * strings.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DashboardEventType

data class DashboardConstantOptions(
    val eventIntervals: Map<DashboardEventType, EventIntervals>,
    val hbvColors: List<String>
)
