/*
 * Holds engine base, engine designation and submodel ids together with a submodel name and a VIN
 * pattern, and turns them into ContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_ServiceScheduleIdentifier extends $$AutoValue_ServiceScheduleIdentifier {


  public $AutoValue_ServiceScheduleIdentifier(
      long engineBaseId,
      long engineDesignationId,
      long submodelId,
      String submodelName,
      String vinSelectPattern) {
    super(
        engineBaseId, engineDesignationId, submodelId, submodelName, vinSelectPattern);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(5);

    // Keys here are camelCase, and the two engine ids carry a submodel prefix that the accessor
    // names lack. Queries must use these exact strings.
    contentValues.put("submodelEngineBaseId", engineBaseId());
    contentValues.put("submodelEngineDesignationId", engineDesignationId());
    contentValues.put("submodelId", submodelId());
    contentValues.put("submodelName", submodelName());
    contentValues.put("vinSelectPattern", vinSelectPattern());
    return contentValues;
  }
}
