/*
 * Deletes one receipt of a vehicle record, locally at once and on the server later.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.domain.RecordReceipt;
import com.dranonia.tormerex.entity.domain.VehicleRecord;

import timber.log.Timber;

public class ReceiptDeleteJob extends ReceiptBaseJob {

  public static final long serialVersionUID = -1578659649684026711L;
  public RecordReceipt recordReceipt;

  public ReceiptDeleteJob(long vehicleId, VehicleRecord vehicleRecord, RecordReceipt recordReceipt) {
    super(vehicleId, vehicleRecord, true);
    this.recordReceipt = recordReceipt;
  }

  @Override
  public void onAdded() {
    database.deleteReceipt(recordReceipt.localId());
    // The new count comes from the record snapshot held by the job, so a record with 3 receipts is
    // set to 2. Emptying the receipts hash for that record makes the next ReceiptGetJob treat
    // every server receipt as new.
    updateReceiptNo(vehicleRecord.receiptNo() - 1);
    md5Persistence.saveReceiptsMd5(vehicleId, recordReceipt.vehicleRecordLocalId(), "");
    Timber.d("onAdded: vehicleRecordLocalId=%d & recordReceipt=%s", vehicleRecordLocalId, recordReceipt);
  }

  @Override
  public void onRun() {
    // Receipts without a server id existed only locally.
    if (recordReceipt.serverId() > 0) {
      if (userRecord) {
        repository.deleteUserReceipt(vehicleId, userRecordId, recordReceipt.serverId()).b();
      } else {
        repository.deleteVhdbReceipt(vehicleId, vhdbRecordId, recordReceipt.serverId()).b();
      }
    }
  }
}
