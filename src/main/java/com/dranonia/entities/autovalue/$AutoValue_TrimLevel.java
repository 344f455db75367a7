/*
 * Builds a ContentValues row from a trim level's values. Each accessor is written under a fixed
 * snake_case column key, so a caller can insert or update the row with Android's content APIs.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_TrimLevel extends $$AutoValue_TrimLevel {

  /**
   * Forwards all eight values to the superclass in the same order.
   */
  public $AutoValue_TrimLevel(
      Long id,
      Long vehicleId,
      long submodelId,
      long engineBaseId,
      long engineDesignationId,
      String model,
      String subModelName,
      String description) {
    super(id, vehicleId, submodelId, engineBaseId, engineDesignationId, model, subModelName, description);
  }

  /**
   * The initial capacity of 8 matches the eight puts below. Because id and vehicleId are Long, a
   * null value is stored under its key as null, not left out.
   */
  @Override
  public ContentValues toValues() {
    ContentValues values = new ContentValues(8);

    values.put("_id", id());
    values.put("vehicle_id", vehicleId());
    values.put("submodel_id", submodelId());
    values.put("engine_base_id", engineBaseId());
    values.put("engine_designation_id", engineDesignationId());
    values.put("model", model());
    values.put("submodel_name", subModelName());
    values.put("description", description());

    return values;
  }

}
