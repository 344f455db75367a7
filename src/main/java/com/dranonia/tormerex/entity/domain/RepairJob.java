/*
 * Immutable repair job for a vehicle within a category, with the vehicle's VIN and description and
 * a costs checksum. It is stored through a cursor and ContentValues. The class also supplies a
 * name-filter selection and a row that clears the job's cost fields.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.dranonia.tormerex.entity.domain.model.RepairJobModel;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RepairJob implements RepairJobModel, BaseColumns, Parcelable {

    @NonNull
    public static RepairJob create(long vehicleId, String vin, String vehicleDescription,
                                   long categoryId) {
        // A new job has no costs checksum yet.
        String costsMd5 = null;
        return new AutoValue_RepairJob(vehicleId, vin, vehicleDescription, costsMd5, categoryId);
    }

    @NonNull
    public static RepairJob create(Cursor cursor) {
        return $$AutoValue_RepairJob.createFromCursor(cursor);
    }

    @NonNull
    public abstract RepairJob withCategoryId(Long categoryId);

    @NonNull
    public abstract ContentValues toCV();

    @NonNull
    public static ContentValues toNullCostsCV() {
        // Delegates to RepairJobCosts, so the cleared columns match those written by a normal cost
        // save.
        return RepairJobCosts.toNullCV();
    }

    /**
     * Selection for a substring match on name. The search text binds to the single ? and is
     * wrapped in % on both sides by SQL string concatenation, so "brake" matches "Front brake
     * pads".
     */
    public static String getFilterNameQuery() {
        return "name" + " LIKE '%' || ? || '%'";
    }

}
