/*
 * Carries what the motor operations screen shows at one moment: a UiState tag, the wrapped
 * operation items and an error. All fields are public and can be changed after construction.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import app.core.common.feature.vehicle.history.motor.ItemWrapper;
import app.core.common.feature.vehicle.history.motor.MotorOperationItem;

import java.util.List;

public class MotorOperationsUiModel {
    public enum UiState {
        IDLE,LOADING,SHOW_RESULTS, NO_RESULTS, ERROR,
    }

    public UiState uiState;
    public List<ItemWrapper<MotorOperationItem>> motorOperations;
    public Throwable error;

    public MotorOperationsUiModel(UiState uiState, List<ItemWrapper<MotorOperationItem>> motorOperations, Throwable error) {
        this.uiState = uiState;
        this.motorOperations = motorOperations;
        this.error = error;
    }

    @Override
    public String toString() {
        // motorOperations must not be null here, because size() is called on it. Only the count is
        // printed, e.g. three items give motorOperations.size=3.
        return "MotorOperationsUiModel{" +
                "uiState=" + uiState +
                ", motorOperations.size=" + motorOperations.size() +
                ", error=" + error +
                '}';
    }
}
