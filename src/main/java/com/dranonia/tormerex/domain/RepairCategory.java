/*
 * Named group of repair jobs, which can also be read from a row of the repair_category table.
 */
package com.dranonia.tormerex.domain;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.Arrays;

public class RepairCategory implements BaseColumns {

    public static final String TABLE_NAME = "repair_category";

    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " ASC";

    /**
     * Neither constructor reads this column.
     */
    public static final String VEHICLE_ID = "vehicle_id";

    public static final String NAME = "name";

    /**
     * Transient, so serializers that honor the modifier skip it; it is set only from the cursor.
     */
    public transient long id;

    public String name;

    /**
     * Not read from the cursor, so it stays null for objects built that way.
     */
    public RepairJob[] repairJobs;

    public RepairCategory() {
    }

    public RepairCategory(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(_ID));
        name = cursor.getString(cursor.getColumnIndexOrThrow(NAME));
    }

    @Override
    public String toString() {
        return "RepairCategory [name=" + name + ", repairJobs="
                + Arrays.toString(repairJobs) + "]";
    }

}
