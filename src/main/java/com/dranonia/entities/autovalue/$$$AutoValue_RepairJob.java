/*
 * Builds a repair job from the current cursor row and passes the values to AutoValue_RepairJob.
 * job_id, name, description and vehicle_id are required columns, looked up with
 * getColumnIndexOrThrow. category_id becomes null when the column is absent or holds SQL NULL. The
 * constructor only forwards its five arguments to the superclass.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$$AutoValue_RepairJob extends $$$$AutoValue_RepairJob {

  public $$$AutoValue_RepairJob(
      long jobId,
      String name,
      String description,
      Long categoryId,
      long vehicleId) {
    super(
        jobId,
        name,
        description,
        categoryId,
        vehicleId);
  }

  public static AutoValue_RepairJob fromCursor(Cursor c) {
    long jobId = c.getLong(c.getColumnIndexOrThrow("job_id"));
    String name = c.getString(c.getColumnIndexOrThrow("name"));
    String description = c.getString(c.getColumnIndexOrThrow("description"));
    // categoryId is a boxed Long so that a missing or NULL category_id can be passed on as null
    // instead of a number.
    int columnIndex = c.getColumnIndex("category_id");
    Long categoryId = null;
    if (columnIndex != -1 && !c.isNull(columnIndex)) {
      categoryId = c.getLong(columnIndex);
    }
    long vehicleId = c.getLong(c.getColumnIndexOrThrow("vehicle_id"));

    // name and description are both Strings, so keep their order aligned with the constructor; a
    // swap would compile.
    return new AutoValue_RepairJob(jobId, name, description, categoryId, vehicleId);
}
}
