/*
 * Writes a RepairJob into ContentValues under five column keys; the constructor only forwards to
 * the parent.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $$AutoValue_RepairJob extends $$$AutoValue_RepairJob {
  public $$AutoValue_RepairJob(
      long jobId,
      String name,
      String description,
      Long categoryId,
      long vehicleId) {
    super(jobId, name, description, categoryId, vehicleId);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(5);

    contentValues.put("job_id", jobId());
    contentValues.put("name", name());
    contentValues.put("description", description());
    // categoryId is a boxed Long, so if it is null, the category_id key is kept with a null value.
    contentValues.put("category_id", categoryId());
    contentValues.put("vehicle_id", vehicleId());

    return contentValues;
  }
}
