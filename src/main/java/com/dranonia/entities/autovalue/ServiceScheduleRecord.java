/*
 * A concrete service schedule record that writes all five fields to ContentValues, including the
 * id, which may be null.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

public final class ServiceScheduleRecord extends ServiceScheduleRecordBase {
    public ServiceScheduleRecord(Long id, long vehicleId, String key, String value, boolean severe) {
        super(id, vehicleId, key, value, severe);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues(5);
        // _id is included even when it is null, and callers that want it left out use
        // toContentValuesWithoutId.
        contentValues.put("_id", getId());
        contentValues.put("vehicle_id", getVehicleId());
        contentValues.put("key", getKey());
        contentValues.put("value", getValue());
        // severe is put as a Boolean, and the cursor reader counts it as true only when the column
        // reads as 1.
        contentValues.put("severe", isSevere());
        return contentValues;
    }
}
