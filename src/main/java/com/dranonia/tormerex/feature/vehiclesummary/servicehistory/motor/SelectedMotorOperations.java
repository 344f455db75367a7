/*
 * Wraps a list of chosen MotorOperation values in a Serializable holder. The fixed
 * serialVersionUID must stay unchanged for earlier serialized forms to read back.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor;

import com.dranonia.tormerex.entity.domain.MotorOperation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectedMotorOperations implements Serializable {
    public static final long serialVersionUID = -6713764308011526390L;
    public List<MotorOperation> selectedItems = new ArrayList<>();

    public SelectedMotorOperations(List<MotorOperation> selectedItems) {
        // The given list reference replaces the default empty list, so passing null leaves
        // selectedItems null.
        this.selectedItems = selectedItems;
    }

    @Override
    public String toString() {
        return "SelectedMotorOperations{" +
                "selectedItems=" + selectedItems +
                '}';
    }
}
