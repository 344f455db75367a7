/*
 * Serializable holder for a list of MotorOperation that keeps the list reference it is given, not
 * a copy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper;

import com.dranonia.entities.autovalue.MotorOperation;

import java.io.Serializable;
import java.util.List;

public class SelectedMotorOperations implements Serializable {

    /**
     * Fixed serialization version; if it changes, instances serialized with the old value will
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6713764308011526390L;

    public List<MotorOperation> selectedItems;

    public SelectedMotorOperations(List<MotorOperation> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public String toString() {
        return "SelectedMotorOperations{selectedItems=" + selectedItems + '}';
    }
}
