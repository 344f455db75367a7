/*
 * Reads a service schedule record from the current cursor row. _id is optional, while vehicle_id,
 * key, value and severe are required columns read with getColumnIndexOrThrow.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

public abstract class ServiceScheduleRecordBase extends ServiceScheduleRecordValue {
    public ServiceScheduleRecordBase(Long id, long vehicleId, String key, String value, boolean severe) {
        super(id, vehicleId, key, value, severe);
    }

    public static ServiceScheduleRecord fromServiceScheduleRecordCursor(Cursor serviceScheduleRecord) {
        // A missing _id column or a NULL value gives a null id instead of failing.
        int idx = serviceScheduleRecord.getColumnIndex("_id");
        Long id = null;
        if (idx != -1 && !serviceScheduleRecord.isNull(idx)) {
            id = serviceScheduleRecord.getLong(idx);
        }

        // A missing required column throws IllegalArgumentException from getColumnIndexOrThrow.
        long vehicleId = serviceScheduleRecord.getLong(serviceScheduleRecord.getColumnIndexOrThrow("vehicle_id"));
        String key = serviceScheduleRecord.getString(serviceScheduleRecord.getColumnIndexOrThrow("key"));
        String value = serviceScheduleRecord.getString(serviceScheduleRecord.getColumnIndexOrThrow("value"));
        // Only the integer 1 reads as true, so 0, 2 or any other value reads as false.
        boolean severe = serviceScheduleRecord.getInt(serviceScheduleRecord.getColumnIndexOrThrow("severe")) == 1;
        return new ServiceScheduleRecord(id, vehicleId, key, value, severe);
    }
}
