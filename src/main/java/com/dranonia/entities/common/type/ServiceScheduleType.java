/*
 * Stores each schedule type as its ordinal in both database columns and parcels: UNKNOWN is 0,
 * MILEAGE_INTERVAL 1, INDICATOR_LIGHT 2 and TRIM_LEVEL 3. Reordering the constants changes what
 * stored values mean. There is no null marker, and fillContentValues calls ordinal() on its
 * argument, so a null type throws.
 */
package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public enum ServiceScheduleType {
    UNKNOWN, MILEAGE_INTERVAL, INDICATOR_LIGHT, TRIM_LEVEL;

    public static ServiceScheduleType valueOf(int ordinal) {
        return ServiceScheduleType.class.getEnumConstants()[ordinal];
    }

    public static ServiceScheduleType createFromCursor(Cursor cursor, String columnName) {
        // getColumnIndexOrThrow fails on a missing column. A stored value outside 0 to 3 fails in
        // the array lookup inside valueOf.
        return ServiceScheduleType.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
    }

    public static ContentValues fillContentValues(ContentValues values, String columnName, ServiceScheduleType type) {
        values.put(columnName, type.ordinal());
        return values;
    }

    public static ServiceScheduleType fromParcel(Parcel in) {
        return ServiceScheduleType.valueOf(in.readInt());
    }

    public void toParcel(Parcel dest) {
        dest.writeInt(ordinal());
    }

    public static class CursorAdapter {
        public CursorAdapter() {
        }

        public ServiceScheduleType readFromCursor(Cursor cursor, String columnName) {
            return ServiceScheduleType.createFromCursor(cursor, columnName);
        }

        public void writeToValues(ContentValues values, String columnName, ServiceScheduleType value) {
            ServiceScheduleType.fillContentValues(values, columnName, value);
        }
    }
}
