/*
 * Builds an AutoValue_VehicleRecordOperation from the current row of a Cursor, and its constructor
 * passes all five arguments straight to the parent class.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$$AutoValue_VehicleRecordOperation extends $$$$AutoValue_VehicleRecordOperation {

  public $$$AutoValue_VehicleRecordOperation(
      Long serverId,
      long vtfId,
      String operationName,
      long vehicleId,
      long recordLocalId) {
    super(serverId, vtfId, operationName, vehicleId, recordLocalId);
  }

  public static AutoValue_VehicleRecordOperation fromCursor(Cursor cursor) {
    int columnIndex;
    Long serverId_;
    String operationType;
    // server_id is optional: a missing column or SQL NULL gives a null Long rather than 0, which
    // is why serverId is boxed.
    columnIndex = cursor.getColumnIndex("server_id");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      serverId_ = cursor.getLong(columnIndex);
    } else {
      serverId_ = null;
    }

    // vtf_id, vehicle_id and record_local_id are required, and getColumnIndexOrThrow throws
    // IllegalArgumentException if the cursor lacks any of them.
    long vtfID = cursor.getLong(cursor.getColumnIndexOrThrow("vtf_id"));
    columnIndex = cursor.getColumnIndex("operation_name");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      operationType = cursor.getString(columnIndex);
    } else {
      operationType = null;
    }

    long vehicleLocalID = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id"));
    long recordLocalId = cursor.getLong(cursor.getColumnIndexOrThrow("record_local_id"));

    return new AutoValue_VehicleRecordOperation(serverId_, vtfID, operationType, vehicleLocalID, recordLocalId);
  }
}
