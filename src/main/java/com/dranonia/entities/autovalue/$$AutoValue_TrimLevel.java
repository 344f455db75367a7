/*
 * Reads one trim level from a cursor's current row into an AutoValue_TrimLevel. _id, vehicle_id
 * and submodel_name are optional and become null when missing or NULL, which is why id and
 * vehicleId are boxed Long. submodel_id, the two engine ids, model and description must be in the
 * projection, or getColumnIndexOrThrow throws.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_TrimLevel extends $$$AutoValue_TrimLevel {

    
    public $$AutoValue_TrimLevel(Long id, Long vehicleId, long submodelId, long engineBaseId, long engineDesignationId, String model, String subModelName, String description) {
        super(
            id,
            vehicleId,
            submodelId,
            engineBaseId,
            engineDesignationId,
            model,
            subModelName,
            description );
    }

    public static AutoValue_TrimLevel createFromCursor(Cursor cursor) {
    Long legitId;
    int column0 = cursor.getColumnIndex("_id");
    if (column0 != -1 && !cursor.isNull(column0)) {
      legitId = cursor.getLong(column0);
    } else {
      legitId = null;
    }
    Long vehicleId;
    int column1 = cursor.getColumnIndex("vehicle_id");
    if (column1 != -1 && !cursor.isNull(column1)) {
      vehicleId = cursor.getLong(column1);
    } else {
      vehicleId = null;
    }
    long submodelId = cursor.getLong(cursor.getColumnIndexOrThrow("submodel_id"));
    long engineBaseId = cursor.getLong(cursor.getColumnIndexOrThrow("engine_base_id"));
    long engineDesignationId = cursor.getLong(cursor.getColumnIndexOrThrow("engine_designation_id"));
    // model and description use getColumnIndexOrThrow with no isNull guard, unlike submodel_name.
    String model = cursor.getString(cursor.getColumnIndexOrThrow("model"));
    String submodelName;
    int column6 = cursor.getColumnIndex("submodel_name");
    if (column6 != -1 && !cursor.isNull(column6)) {
      submodelName = cursor.getString(column6);
    } else {
      submodelName = null;
    }
    String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
    // legitId fills the id slot and submodelName fills the subModelName slot.
    return new AutoValue_TrimLevel(legitId, vehicleId, submodelId, engineBaseId, engineDesignationId, model, submodelName, description);
  }
}
