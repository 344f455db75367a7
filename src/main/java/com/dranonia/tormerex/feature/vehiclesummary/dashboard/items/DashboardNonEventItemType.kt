/*
 * Gives each non-event dashboard item a fixed signal ID through SignalIdentifiable.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.items

import com.dranonia.entities.common.type.SignalIdentifiable

enum class DashboardNonEventItemType(override val signalID: Long) : SignalIdentifiable {
    NOTIFICATION(1001),
    OFFLINE_MODE(1002),
    CO_BRANDING_BANNER(1003),
    VEHICLE_DETAILS(1004),
    DASHBOARD_STRENGTH(1005),
    WELL_MAINTAINED(1006),
    DRANONIA_VALUE(1007),
    VEHICLE_RECALLS(1008),
    MAJOR_SERVICE(1009),

    /**
     * The IDs jump from 1009 to 9000 for this second group of items.
     */
    VEHICLE_NO_RECALLS(9000),
    VEHICLE_NO_RECALL_DATA(9001),
    FUEL_TRACKER(9002),
    CO_BRANDING_FAVORITE_SHOP(9003),
    GET_HELP(9004)
}
