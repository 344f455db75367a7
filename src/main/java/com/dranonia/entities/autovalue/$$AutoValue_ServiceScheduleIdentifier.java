/*
 * Rebuilds an AutoValue_ServiceScheduleIdentifier from the current Cursor row by reading three
 * required id columns and two optional text columns.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_ServiceScheduleIdentifier extends $$$AutoValue_ServiceScheduleIdentifier {

  public $$AutoValue_ServiceScheduleIdentifier(
      long engineBaseId,
      long engineDesignationId,
      long submodelId,
      String submodelName,
      String vinSelectPattern) {
    super(engineBaseId, engineDesignationId, submodelId, submodelName, vinSelectPattern);
  }

  public static AutoValue_ServiceScheduleIdentifier fromCursor(Cursor cursor) {
    int columnIndex;
    long engineBaseId;
    long engineDesignationId;
    long submodelId;
    String submodelName;
    String vinSelectPattern;
    // The three id columns have camelCase names that start with submodel, and each must be
    // present, because getColumnIndexOrThrow throws IllegalArgumentException otherwise.
    engineBaseId = cursor.getLong(cursor.getColumnIndexOrThrow("submodelEngineBaseId"));
    engineDesignationId = cursor.getLong(cursor.getColumnIndexOrThrow("submodelEngineDesignationId"));
    submodelId = cursor.getLong(cursor.getColumnIndexOrThrow("submodelId"));
    // submodelName and vinSelectPattern fall back to null when their column is missing or holds
    // SQL NULL, so in neither case does reading the row fail.
    columnIndex = cursor.getColumnIndex("submodelName");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      submodelName = cursor.getString(columnIndex);
    } else {
      submodelName = null;
    }

    columnIndex = cursor.getColumnIndex("vinSelectPattern");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      vinSelectPattern = cursor.getString(columnIndex);
    } else {
      vinSelectPattern = null;
    }

    return new AutoValue_ServiceScheduleIdentifier(engineBaseId, engineDesignationId, submodelId, submodelName, vinSelectPattern);
  }
}
