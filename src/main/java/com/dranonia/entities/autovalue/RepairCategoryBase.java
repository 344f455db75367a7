/*
 * Defines a repair category as a name tied to a vehicle. It provides a factory for categories
 * without an id and the conversion to ContentValues for storage.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.provider.BaseColumns;

public abstract class RepairCategoryBase implements BaseColumns {
    public static RepairCategoryBase create(String name, long vehicleId) {
        // The id is left null because the category has no stored row yet.
        return new RepairCategory(null, name, vehicleId);
    }

    /**
     * Only name and vehicle_id are written, never the id, so the result suits an insert.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", getName());
        contentValues.put("vehicle_id", getVehicleId());
        return contentValues;
    }

    public abstract Long getId();

    public abstract String getName();

    public abstract long getVehicleId();
}
