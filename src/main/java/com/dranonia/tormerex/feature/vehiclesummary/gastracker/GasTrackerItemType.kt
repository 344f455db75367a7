/*
 * Lists the row kinds of the gas tracker list. fromOrdinal throws for an ordinal outside 0 to 3.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

enum class GasTrackerItemType {

    MONTH_HEADER,

    GAS_FILL_UP,

    MISSED_FILL_UP_BUBBLE,

    ADD_MORE_BUBBLE;

    companion object {

        fun fromOrdinal(ordinal: Int): GasTrackerItemType = values()[ordinal]
    }
}
