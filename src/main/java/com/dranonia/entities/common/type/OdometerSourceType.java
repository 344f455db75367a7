package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

/**
 * Stored as ordinals (DRANONIA 0, USER 1), so reordering the constants changes the meaning of rows
 * and parcels already written.
 */
public enum OdometerSourceType {
    DRANONIA, USER;

    /**
     * An ordinal outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    public static OdometerSourceType valueOf(int ordinal) {
        return OdometerSourceType.class.getEnumConstants()[ordinal];
    }

    public static OdometerSourceType createFromCursor(Cursor cursor, String columnName) {
        int type = cursor.getInt(cursor.getColumnIndex(columnName));
        // -1 is read as DRANONIA, so every stored value maps to a constant.
        if (type == -1) {
            return DRANONIA;
        } else {
            return valueOf(type);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static ContentValues fillContentValues(ContentValues values, String columnName, OdometerSourceType type) {
        // Null is written as DRANONIA, so it reads back as DRANONIA, not null.
        values.put(columnName, type == null ? DRANONIA.ordinal() : type.ordinal());
        return values;
    }

    public static class CursorAdapter {
        public CursorAdapter() {
        }

        public OdometerSourceType readFromCursor(Cursor cursor, String columnName) {
            return OdometerSourceType.createFromCursor(cursor, columnName);
        }

        public void writeToValues(ContentValues values, String columnName, OdometerSourceType type) {
            OdometerSourceType.fillContentValues(values, columnName, type);
        }
    }

    public static class ParcelAdapter {
        public ParcelAdapter() {
        }

        public OdometerSourceType readFromParcel(Parcel parcel) {
            int type = parcel.readInt();
            if (type == -1) {
                return DRANONIA;
            } else {
                return valueOf(type);
            }
        }

        public void writeToParcel(OdometerSourceType value, Parcel dest) {
            dest.writeInt(value == null ? DRANONIA.ordinal() : value.ordinal());
        }
    }
}
