/*
 * Two constants, WARRANTY and REMINDER, with no behavior of their own.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

enum class State {
    WARRANTY,
    REMINDER
}
