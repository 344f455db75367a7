/*
 * Names the two modes of the gas tracker list: regular and edit.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

enum class GasTrackerMode {

    REGULAR,

    EDIT
}
