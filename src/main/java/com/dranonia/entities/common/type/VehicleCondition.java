/*
 * Condition grades FAIR, GOOD and EXCELLENT, each tied to a string resource id for its label. Both
 * adapters store the ordinal, 0 to 2, and use -1 for null in both directions, so a missing
 * condition survives a round trip through a parcel or a database row as null.
 */
package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.entities.StringResourceIds;

public enum VehicleCondition {
    FAIR(StringResourceIds.condition_fair), GOOD(StringResourceIds.condition_good),
    EXCELLENT(StringResourceIds.condition_excellent);

    private final int labelResId;

    VehicleCondition(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }

    /**
     * Looks the constant up by its position in declaration order, so valueOf(1) is GOOD. Any
     * number outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    public static VehicleCondition valueOf(int ordinal) {
        return VehicleCondition.class.getEnumConstants()[ordinal];
    }

    public static class ParcelAdapter {
        public VehicleCondition readFromParcel(Parcel in) {
            int ordinal = in.readInt();
            if (ordinal == -1) {
                return null;
            }
            return valueOf(ordinal);
        }

        public void writeToParcel(VehicleCondition type, Parcel dest) {
            dest.writeInt(type == null ? -1 : type.ordinal());
        }
    }

    public static class CursorAdapter {
        public CursorAdapter() {
        }

        public VehicleCondition readFromCursor(Cursor cursor, String columnName) {
            int type = cursor.getInt(cursor.getColumnIndex(columnName));
            if (type == -1) {
                return null;
            } else {
                return valueOf(type);
            }
        }

        public void writeToValues(ContentValues values, String columnName, VehicleCondition type) {
            values.put(columnName, type == null ? -1 : type.ordinal());
        }
    }
}
