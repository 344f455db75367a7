/*
 * Five color constants in a fixed declaration order, with an empty companion object.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

enum class ColorPriority {
    BLUE, GREEN, BLACK, FUCHSIA, ORANGE;

    companion object {
    }
}
