/*
 * Builds repair category objects from database cursor rows. createFromCursor reads the "_id",
 * "name" and "vehicle_id" columns of the cursor's current row. MAPPER_FUNCTION wraps it so that an
 * RxJava mapping step can apply it to each cursor it receives.
 */
package com.dranonia.tormerex.entity.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

public final class AutoValue_RepairCategory extends $AutoValue_RepairCategory {

    /**
     * Exposes createFromCursor as a Function so it can be passed as a mapping object.
     */
    public final static Function<Cursor, RepairCategory> MAPPER_FUNCTION = new Function<Cursor, RepairCategory>() {
        @Override
        public AutoValue_RepairCategory apply(Cursor cursor) {
            return AutoValue_RepairCategory.createFromCursor(cursor);
        }
    };

    public AutoValue_RepairCategory(
            Long id,
            String name,
            long vehicleId) {
        super(
                id,
                name,
                vehicleId);
    }

    public static AutoValue_RepairCategory createFromCursor(Cursor cursor) {
        // "_id" is optional here. A missing column (index -1) or a SQL NULL leaves id null instead
        // of raising an error.
        int columnIndex = cursor.getColumnIndex("_id");
        Long id = null;
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            // no-op
        } else {
            id = cursor.getLong(columnIndex);
        }
        // name and vehicle_id are looked up with getColumnIndexOrThrow. A cursor lacking either
        // column therefore makes this method throw IllegalArgumentException.
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        long vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id"));
        return new AutoValue_RepairCategory(id, name, vehicleId);
    }
}
