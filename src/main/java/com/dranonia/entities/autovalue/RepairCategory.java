/*
 * A concrete repair category that passes its id, name and vehicle id to RepairCategoryValue.
 */
package com.dranonia.entities.autovalue;

public final class RepairCategory extends RepairCategoryValue {
    public RepairCategory(Long id, String name, long vehicleId) {
        super(id, name, vehicleId);
    }
}
