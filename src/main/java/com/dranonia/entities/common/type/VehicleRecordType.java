/*
 * Record kinds are stored by ordinal: service 0, recall 1, registration 2 and majorService 3. The
 * two write paths differ on null. The static fillContentValues writes null as service's 0, while
 * the nested adapters write -1 and read -1 back as null.
 */
package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

public enum VehicleRecordType {
    service, recall, registration, majorService;

    public static VehicleRecordType valueOf(int ordinal) {
        return VehicleRecordType.class.getEnumConstants()[ordinal];
    }

    public static VehicleRecordType createFromCursor(Cursor cursor, String columnName) {
        // Expects an ordinal from 0 to 3. Unlike CursorAdapter.readFromCursor, it has no -1 case.
        return VehicleRecordType.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName)));
    }

    public static VehicleRecordType createFromValues(ContentValues values, String columnName) {
        // getAsInteger returns null for an absent key, and passing that to valueOf unboxes it and
        // throws, so the column must be present.
        return VehicleRecordType.valueOf(values.getAsInteger(columnName));
    }

    public static void fillContentValues(ContentValues values, String columnName, VehicleRecordType type) {
        values.put(columnName, type == null ? service.ordinal() : type.ordinal());
    }

    public static class CursorAdapter {
        public CursorAdapter() {
        }

        public VehicleRecordType readFromCursor(Cursor cursor, String columnName) {
            int type = cursor.getInt(cursor.getColumnIndex(columnName));
            if (type == -1) {
                return null;
            } else {
                return valueOf(type);
            }
        }

        public void writeToValues(ContentValues values, String columnName, VehicleRecordType type) {
            values.put(columnName, type == null ? -1 : type.ordinal());
        }
    }

    public static class ParcelAdapter {
        public ParcelAdapter() {
        }

        public VehicleRecordType readFromParcel(Parcel in) {
            int ordinal = in.readInt();
            if (ordinal == -1) {
                return null;
            }
            return valueOf(ordinal);
        }

        public void writeToParcel(VehicleRecordType type, Parcel dest) {
            dest.writeInt(type == null ? -1 : type.ordinal());
        }
    }
}
