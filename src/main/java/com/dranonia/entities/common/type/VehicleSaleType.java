/*
 * Two sale kinds, each with a string resource id for its value label. The adapters store the
 * ordinal, FSBO 0 and WHOLESALE 1, and use -1 for null in both directions, so an unset sale type
 * reads back as null from a parcel or a row. Reordering the constants would change what stored
 * values mean.
 */
package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.entities.StringResourceIds;

public enum VehicleSaleType {
    /**
     * For Sale By Owner
     */
    FSBO(StringResourceIds.label_dranonia_value_private_party),
    WHOLESALE(StringResourceIds.label_dranonia_value_trade_in);

    private final int cfxValueLabelResId;

    VehicleSaleType(int cfxValueLabelResId) {
        this.cfxValueLabelResId = cfxValueLabelResId;
    }

    public int getCfxValueLabelResId() {
        return cfxValueLabelResId;
    }

    /**
     * Looks the constant up by its position in declaration order, so valueOf(1) is WHOLESALE. Any
     * number outside 0 to 1 throws ArrayIndexOutOfBoundsException.
     */
    public static VehicleSaleType valueOf(int ordinal) {
        return VehicleSaleType.class.getEnumConstants()[ordinal];
    }

    public static class ParcelAdapter {
        public VehicleSaleType readFromParcel(Parcel in) {
            int ordinal = in.readInt();
            if (ordinal == -1) {
                return null;
            }
            return valueOf(ordinal);
        }

        public void writeToParcel(VehicleSaleType type, Parcel dest) {
            dest.writeInt(type == null ? -1 : type.ordinal());
        }
    }

    public static class CursorAdapter {
        public CursorAdapter() {
        }

        public VehicleSaleType readFromCursor(Cursor cursor, String columnName) {
            int type = cursor.getInt(cursor.getColumnIndex(columnName));
            if (type == -1) {
                return null;
            } else {
                return valueOf(type);
            }
        }

        public void writeToValues(ContentValues values, String columnName, VehicleSaleType type) {
            values.put(columnName, type == null ? -1 : type.ordinal());
        }
    }
}
