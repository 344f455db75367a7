/*
 * Keeps a vehicle record and the ids read from it so receipt jobs can change that record's stored
 * columns.
 */
package com.dranonia.tormerex.network.job;

import android.content.ContentValues;

import com.dranonia.database.util.VehicleRecordContentOps;
import com.dranonia.entities.autovalue.VehicleRecord;

/**
 * Base job for all vehicle record receipt ops.
 */
public abstract class ReceiptBaseJob extends VehicleBaseJob {

    private static final long serialVersionUID = 74565106020261838L;

    VehicleRecord vehicleRecord;
    long vehicleId;
    long userRecordId;
    long vhdbRecordId;
    long vehicleRecordLocalId;
    String vhdbId;
    boolean userRecord;

    public ReceiptBaseJob(long vehicleId, VehicleRecord vehicleRecord, boolean isNetworkRequired) {
        super(isNetworkRequired, vehicleId);

        // This class has its own vehicleId field next to VehicleBaseJob's; both get the same
        // value, the parent's through super.
        this.vehicleId = vehicleId;
        setVehicleRecord(vehicleRecord);
    }

    public void setReceiptNumber(int receiptNumber) {
        ContentValues contentValues = new ContentValues();
        // Stored in the "receipt_no" column of this job's record.
        contentValues.put("receipt_no", receiptNumber);
        updateRecordValues(contentValues);
    }

    public void setVehicleRecord(VehicleRecord vehicleRecord) {
        // Copies the record's local, user, vhdb ids and user-record flag into fields, so a later
        // call replaces all of them at once.
        this.vehicleRecord = vehicleRecord;
        vehicleRecordLocalId = vehicleRecord.localId();
        userRecordId = vehicleRecord.getUserRecordId();
        vhdbRecordId = vehicleRecord.vhdbRecordId();
        vhdbId = vehicleRecord.vhdbId();
        userRecord = vehicleRecord.hasUserRecordId();
    }

    public final void updateRecordValues(ContentValues contentValues) {
        // Blocks until the record update finishes, then calls replaceColumnValue on the "record"
        // table for this vehicle id.
        VehicleRecordContentOps.updateVehicleRecord(vehicleRecord, contentValues, context).blockingFirst();
        databaseHelper.replaceColumnValue("record", "vehicle_id", String.valueOf(vehicleId));
    }
}
