/*
 * Stores one key/value entry with a severe flag that belongs to a schedule row, as an AutoValue
 * record mapped to the schedule_record table. Records built in code have a null id until they are
 * inserted, while records read from a cursor carry their _ID. toCV and toFullCV differ only in
 * whether that id is written.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ServiceScheduleRecord implements BaseColumns {

    public static final String TABLE_NAME = "schedule_record";

    public static final String VEHICLE_ID = "vehicle_id";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String SEVERE = "severe";

    /**
     * vehicle_id references schedule(_id) with cascade, so deleting a schedule row drops its
     * records. severe defaults to 0 (false) when an insert omits it.
     */
    public static final String SQL_CREATE =
            "CREATE TABLE " +
                    TABLE_NAME + " (" +
                    _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    VEHICLE_ID + " INTEGER, " +
                    KEY + " TEXT," +
                    VALUE + " TEXT," +
                    SEVERE + " INTEGER DEFAULT 0, " +
                    "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES schedule(" + _ID + ") ON DELETE CASCADE );";

    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";

    @Nullable
    public abstract Long id();

    public abstract long vehicleId();

    public abstract String key();

    public abstract String value();

    public abstract boolean severe();

    public static ServiceScheduleRecord create(long vehicleId, String key, String value, boolean severe) {
        // A null id marks the record as not yet stored.
        return new AutoValue_ServiceScheduleRecord(null, vehicleId, key, value, severe);
    }

    public static ServiceScheduleRecord create(Cursor cursor) {
        return $AutoValue_ServiceScheduleRecord.createFromCursor(cursor);
    }

    /**
     * Removing _ID lets an insert take an AUTOINCREMENT key instead of writing a null or an old
     * id.
     */
    public ContentValues toCV() {
        ContentValues cv = toFullCV();
        cv.remove(_ID);
        return cv;
    }

    public abstract ContentValues toFullCV();

    /**
     * Reads the key column of the cursor's current row. getColumnIndexOrThrow throws
     * IllegalArgumentException if the cursor has no such column.
     */
    public static String getServiceCode(@NonNull Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(KEY));
    }

}
