/*
 * Wraps a MotorOperation with a selected flag. The operation is fixed at construction, while the
 * flag can change through the setter or the public field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper;

import com.dranonia.entities.autovalue.MotorOperation;

public class SelectableMotorOperation {

    public final MotorOperation motorOperation;
    /**
     * This field is public and not final, so code can change it without going through setSelected.
     */
    public boolean selected;

    public SelectableMotorOperation(MotorOperation motorOperation, boolean selected) {
        this.motorOperation = motorOperation;
        this.selected = selected;
    }

    public MotorOperation getMotorOperation() {
        return motorOperation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SelectableMotorOperation{motorOperation=" + motorOperation + ", selected=" + selected + '}';
    }
}
