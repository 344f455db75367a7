/*
 * Builds an AutoValue_RecordReceipt from the current Cursor row and reads all five columns as
 * required.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_RecordReceipt extends $$$AutoValue_RecordReceipt {

  public $$AutoValue_RecordReceipt(
      String name,
      long localId,
      long vehicleRecordLocalId,
      String uri,
      long serverId) {
    super(name, localId, vehicleRecordLocalId, uri, serverId);
  }

  public static AutoValue_RecordReceipt fromCursor(Cursor cursor) {
    String fileName;
    long localId;
    long recordLocalId;
    String uri;
    long receiptId;
    // Each column is looked up with getColumnIndexOrThrow, so a cursor missing any of them throws
    // IllegalArgumentException. The server id comes from server_receipt_id and the local id from
    // _id.
    fileName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
    localId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    recordLocalId = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_record_local_id"));
    uri = cursor.getString(cursor.getColumnIndexOrThrow("uri"));
    receiptId = cursor.getLong(cursor.getColumnIndexOrThrow("server_receipt_id"));

    return new AutoValue_RecordReceipt(fileName, localId, recordLocalId, uri, receiptId);
  }
}
