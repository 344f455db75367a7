/*
 * Holds a receipt attached to a vehicle record and turns it into ContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_RecordReceipt extends $$AutoValue_RecordReceipt {


  public $AutoValue_RecordReceipt(
      String name,
      long localId,
      long vehicleRecordLocalId,
      String uri,
      long serverId) {
    super(
        name, localId, vehicleRecordLocalId, uri, serverId);
  }

  @Override
  public ContentValues buildContentValues() {
    ContentValues contentValues = new ContentValues(5);

    contentValues.put("name", name());
    // localId goes under _id, the row id column name that Android cursor adapters expect. serverId
    // is stored separately as server_receipt_id.
    contentValues.put("_id", localId());
    contentValues.put("vehicle_record_local_id", vehicleRecordLocalId());
    contentValues.put("uri", uri());
    contentValues.put("server_receipt_id", serverId());
    return contentValues;
  }
}
