/*
 * Named repair category belonging to a vehicle, together with the SQL for its table. Deleting the
 * vehicle cascades to its categories. The id is null until the row is stored, and toCV writes only
 * name and vehicle id, so the database assigns _ID.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RepairCategory implements BaseColumns {
    public static final String TABLE_NAME = "repair_category";

    public static final String VEHICLE_ID = "vehicle_id";
    public static final String NAME = "name";

    /**
     * AUTOINCREMENT ids only grow, so ascending id lists categories in insertion order.
     */
    public static final String DEFAULT_SORT_ORDER = _ID + " ASC";
    public static final String COMMON_REPAIRS = "Common Repairs";

    public static final String SQL_CREATE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + NAME + " TEXT, "
                    + VEHICLE_ID + " TEXT, "
                    + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES vehicle(" + _ID + ") ON DELETE CASCADE "
                    + ");";

    public abstract @Nullable
    Long id();

    public abstract long vehicleId();

    public abstract String name();

    /**
     * The first argument becomes the category name.
     */
    public static RepairCategory create(String vr, long vehicleId) {
        Long id = null;
        return new AutoValue_RepairCategory(id, vr, vehicleId);
    }

    public static RepairCategory create(Cursor cursor) {
        return AutoValue_RepairCategory.createFromCursor(cursor);
    }

    /**
     * Leaves _ID out so AUTOINCREMENT supplies it.
     */
    public ContentValues toCV() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(NAME, name());
        contentValues.put(VEHICLE_ID, vehicleId());
        return contentValues;
    }

}
