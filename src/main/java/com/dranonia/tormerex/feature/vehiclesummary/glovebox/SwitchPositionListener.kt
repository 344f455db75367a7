/*
 * Callback contract that delivers an integer position through onPositionChanged.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

interface SwitchPositionListener {
    fun onPositionChanged(position: Int)
}
