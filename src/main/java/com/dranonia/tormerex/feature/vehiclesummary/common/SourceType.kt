package com.dranonia.tormerex.feature.vehiclesummary.common

/**
 * Names the screen a flow started from; NONE means no source is set.
 */
enum class SourceType {
    /** undefined */
    NONE,
    /** source is find a shop screen */
    FIND_SHOP_SCREEN,
    /** source is dashboard */
    DASHBOARD_EVENT,
    /** source is shop details */
    SHOP_DETAILS,
    /** source is invited shops screen */
    INVITED_SHOPS_SCREEN
}
