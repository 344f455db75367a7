/*
 * Defines a service schedule record, a key and value pair tied to a vehicle with a severe flag. It
 * provides factories with or without an id, cursor reading through ServiceScheduleRecordBase, and
 * ContentValues with or without _id.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

public abstract class ServiceScheduleRecordModel implements BaseColumns {
    public static ServiceScheduleRecordModel create(long vehicleId, String key, String value, boolean severe) {
        // create is createWithId with the id left null.
        return createWithId(null, vehicleId, key, value, severe);
    }

    public static ServiceScheduleRecordModel fromCursor(Cursor serviceScheduleRecord) {
        return ServiceScheduleRecordBase.fromServiceScheduleRecordCursor(serviceScheduleRecord);
    }

    public static ServiceScheduleRecordModel createWithId(Long id, long vehicleId, String key, String value, boolean severe) {
        return new ServiceScheduleRecord(id, vehicleId, key, value, severe);
    }

    public ContentValues toContentValuesWithoutId() {
        // Starts from the full set and drops only _id, leaving every other column to suit an
        // insert where the id is not supplied.
        ContentValues values = toContentValues();
        values.remove("_id");
        return values;
    }

    public abstract Long getId();

    public abstract String getKey();

    public abstract boolean isSevere();

    public abstract ContentValues toContentValues();

    public abstract String getValue();

    public abstract long getVehicleId();

  /**
   * Only an alias for fromCursor.
   */
  public static ServiceScheduleRecordModel create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
