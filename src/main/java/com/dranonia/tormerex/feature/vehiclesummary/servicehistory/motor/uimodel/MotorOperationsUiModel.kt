/*
 * Holds the motor-operations screen state: a display phase, the full and recent operation lists
 * wrapped as actionable items, and an optional error.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.uimodel

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectableMotorOperation

data class MotorOperationsUiModel(
    val uiState: UiState,
    val motorOperations: List<ActionableItem<SelectableMotorOperation>>,
    val recentOperations: List<ActionableItem<SelectableMotorOperation>>,
    val error: Throwable?
) {
    enum class UiState {
        IDLE, LOADING, SHOW_RESULTS, NO_RESULTS, ERROR
    }
}
