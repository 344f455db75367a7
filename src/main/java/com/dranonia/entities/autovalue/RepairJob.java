/*
 * Holds an immutable repair job for a vehicle, with an id, a name, a description and a category id
 * that may be null. Rows are read through fromCursor, and getEmptyValues hands out the zeroed
 * column values of RepairJobCosts.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.model.OwnerSummary;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RepairJob implements OwnerSummary, BaseColumns, Parcelable {
    public abstract ContentValues buildContentValues();

    public abstract RepairJob withCostsId(Long l);

    public static RepairJob create(long jobId, String name, String description, long vehicleId) {
        // The category id is left null; use createWithOptionalId to set one.
        return new AutoValue_RepairJob(jobId, name, description, null, vehicleId);
    }

    public static RepairJob createWithOptionalId(long jobId, String name, String description, Long categoryId, long vehicleId) {
        return new AutoValue_RepairJob(jobId, name, description, categoryId, vehicleId);
    }

    public static RepairJob fromCursor(Cursor cursor) {
        return $$$AutoValue_RepairJob.fromCursor(cursor);
    }

    public static ContentValues getEmptyValues() {
        // Returns cost columns, not job columns: the values come from a RepairJobCosts whose
        // numbers are all zero and whose message and md5 are null.
        return RepairJobCosts.getEmptyValues();
    }

  // Accessors under the names the generated layers use, by constructor position.
  public abstract String getDescription();
  public abstract long getId();
  public abstract long getVehicleId();

  // Accessors under the names the callers and the generated layers use.
  public abstract long jobId();
  public abstract String description();
  public abstract Long categoryId();
  public abstract long vehicleId();
}
