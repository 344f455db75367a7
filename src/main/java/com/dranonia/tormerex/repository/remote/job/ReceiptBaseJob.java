/*
 * Shared base for receipt jobs tied to one vehicle record. It flattens the record's ids into
 * fields and offers helpers that write single columns of that record back to the database.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.domain.VehicleRecord;

public abstract class ReceiptBaseJob extends VehicleBaseJob {

  public static final long serialVersionUID = 74565106020261838L;

  public long vehicleId;
  public long vehicleRecordLocalId;
  public long userRecordId;
  public long vhdbRecordId;
  public String vhdbId;
  public boolean userRecord;
  public VehicleRecord vehicleRecord;

  public ReceiptBaseJob(long vehicleId, VehicleRecord vehicleRecord, boolean requiresNetwork) {
    super(requiresNetwork, vehicleId);
    this.vehicleId = vehicleId;
    setVehicleRecord(vehicleRecord);
  }

  /**
   * userRecord decides in the receipt jobs whether the user or the vhdb endpoints and ids are
   * used; the other ids are copied unchanged.
   */
  public void setVehicleRecord(VehicleRecord vehicleRecord) {
    this.vehicleRecord = vehicleRecord;
    vehicleRecordLocalId = vehicleRecord.localId();
    userRecordId = vehicleRecord.userRecordId();
    vhdbRecordId = vehicleRecord.vhdbRecordId();
    vhdbId = vehicleRecord.vhdbId();
    userRecord = vehicleRecord.isUserRecord();
  }

  public void updateReceiptNo(int receiptNo) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("receipt_no", receiptNo);
    // blockingFirst waits for the update, so the caller continues only after the new count is
    // written.
    VehicleRecord.update(vehicleRecord, contentValues, context).blockingFirst();
  }

  public void updateVhdbRecordId(long vhdbRecordId) {
    ContentValues contentValues = new ContentValues();
    contentValues.put("vhdb_record_id", vhdbRecordId);
    VehicleRecord.update(vehicleRecord, contentValues, context).blockingFirst();
  }
}
