/*
 * Downloads the receipts of one vehicle record and mirrors them into the local receipt table. The
 * head and data requests are chosen by whether the record is a user record, and
 * doRequestWithHeadCheck2 receives the stored receipts hash. On a non-null result the record's
 * receipt count is updated, new receipts are inserted and stored ones missing from the server are
 * deleted in one transaction, and only then is the new hash saved.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.text.TextUtils;

import com.dranonia.database.util.RxDbHelper;

import com.dranonia.tormerex.entity.api.receive.ReceiptData;
import com.dranonia.tormerex.entity.domain.RecordReceipt;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.squareup.sqlbrite3.BriteDatabase;

import io.reactivex.Observable;

import java.util.List;

import timber.log.Timber;

import retrofit2.Response;

public class ReceiptGetJob extends ReceiptBaseJob {

  public static final long serialVersionUID = -3578649649684026811L;

  public ReceiptGetJob(long vehicleId, VehicleRecord vehicleRecord) {
    super(vehicleId, vehicleRecord, false);
  }

  @Override
  public void onRun() {
    String currentMd5 = md5Persistence.getReceiptsMd5(vehicleId, vehicleRecordLocalId);
    Timber.d("onRun: vehicleId=%s & userRecordId=%s & vhdbRecordId=%s & currentMd5=%s", vehicleId, userRecordId,
                 vhdbRecordId, currentMd5);

    final Observable<Response<Void>> headObservable = userRecord ?
        repository.getUserReceiptsHead(vehicleId, userRecordId) : repository.getVhdbReceiptsHead(vehicleId, vhdbRecordId);
    final Observable<Response<ReceiptData>> dataObservable = userRecord ?
        repository.getUserReceipts(vehicleId, userRecordId) : repository.getVhdbReceipts(vehicleId, vhdbRecordId);
    final ReceiptData receiptData = doRequestWithHeadCheck2(dataObservable, headObservable, currentMd5);

    Timber.d("receiptData %s", receiptData);

    if (receiptData != null) {
      RecordReceipt[] receipts = receiptData.getReceipts(vehicleRecordLocalId);

      // A null receipt array counts as zero receipts.
      int receiptNo = receipts != null ? receipts.length : 0;
      updateReceiptNo(receiptNo);

      // sync stored receipts with the server: insert new ones, delete the ones no longer on the server
      boolean noPreviousMd5 = TextUtils.isEmpty(currentMd5);
      List<Long> storedServerIds = database.db
          .createQuery("receipt", "SELECT server_receipt_id FROM receipt WHERE vehicle_record_local_id=?",
                       String.valueOf(vehicleRecordLocalId))
          .mapToList(RxDbHelper::readServerReceiptId).blockingFirst();
      BriteDatabase.Transaction transaction = database.db.newTransaction();
      try {
        int insertedCount = 0;
        if (receipts != null && receipts.length > 0) {
          for (RecordReceipt receipt : receipts) {
            // Example: stored ids {10, 11, -1} and server ids {11, 12} insert only 12 (or both
            // when there is no previous hash), and the removals leave {10, -1}. Only inserts
            // returning more than zero are counted.
            if ((noPreviousMd5 || !storedServerIds.contains(Long.valueOf(receipt.serverId())))
                && database.insertReceipt(receipt) > 0L) {
              insertedCount++;
            }
            storedServerIds.remove(Long.valueOf(receipt.serverId()));
          }
        }
        Timber.d("updateReceipts: newly inserted count=%d", insertedCount);
        Timber.d("updateReceipts: not on server anymore=%s", storedServerIds);
        for (Long serverId : storedServerIds) {
          long serverReceiptId = serverId;
          // Stored rows whose id is -1 are never deleted here.
          if (serverReceiptId != -1L) {
            database.db.delete("receipt", "server_receipt_id=?", String.valueOf(serverReceiptId));
          }
        }
        transaction.markSuccessful();
      } finally {
        transaction.end();
      }

      // Saved after the transaction, so an exception above keeps the old hash.
      md5Persistence.saveReceiptsMd5(vehicleId, vehicleRecordLocalId, receiptData.getMD5());
    }
  }
}
