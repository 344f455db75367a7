/*
 * Uploads one locally stored receipt photo for a vehicle record and stores the server's answer on
 * the local receipt. onAdded runs at enqueue time and raises the record's receipt count. onRun
 * later reloads the receipt and record, scales and encodes the photo, posts it to one of three
 * endpoints, and saves the returned temporary URL and server id. When isNonRetryable stops the
 * job, onCancel deletes the local receipt and queues a ReceiptGetJob for the same vehicle and
 * record.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.net.Uri;

import com.dranonia.tormerex.entity.api.receive.ReceiptData;
import com.dranonia.tormerex.entity.api.receive.ReceiptUrlData;
import com.dranonia.tormerex.entity.api.send.PhotoData;
import com.dranonia.tormerex.entity.api.send.ReceiptsUploadData;
import com.dranonia.tormerex.entity.domain.RecordReceipt;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.repository.remote.error.UnauthorizedException;

import io.reactivex.Observable;

import java.io.File;
import java.net.URL;

import timber.log.Timber;

import retrofit2.Response;

public class ReceiptPostJob extends ReceiptBaseJob {

    public static final long serialVersionUID = -1417048032319278487L;

    public long receiptLocalId;
    /**
     * Kept as a URI string; onRun parses it and uses only its path, so it must name a local file.
     */
    public String photoUri;

    public ReceiptPostJob(long vehicleId, long receiptLocalId, VehicleRecord vehicleRecord, String photoUri) {
        super(vehicleId, vehicleRecord, true);
        this.receiptLocalId = receiptLocalId;
        this.photoUri = photoUri;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        Timber.e("ReceiptPostJob.onCancel %s", throwable != null ? throwable.getMessage() : "");
        database.deleteReceipt(receiptLocalId);
        api.addJob(new ReceiptGetJob(vehicleId, vehicleRecord));
    }

    @Override
    public boolean isNonRetryable(Throwable throwable) {
        // Never retried on the base rules, isServerOutOfSync, an UnauthorizedException, a message containing
        // PROTOCOL_ERROR, or either server limit message.
        return super.isNonRetryable(throwable)
            || ErrorHandler.isServerOutOfSync(throwable)
            || throwable instanceof UnauthorizedException
            || (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("PROTOCOL_ERROR"))
            || containsServerMessage(throwable, "maximum number of receipts")
            || containsServerMessage(throwable, "exceeds our maximum limit");
    }
    
    /**
     * Only the server message is lower-cased, so serverMessage must be passed in lower case:
     * "Maximum number of receipts reached" matches "maximum number of receipts". Any throwable
     * that is not a ServerException, including null, gives false.
     */
    public static boolean containsServerMessage(Throwable throwable, String serverMessage) {
        return throwable instanceof ServerException
                && ((ServerException)throwable).getServerMessage() != null
                && ((ServerException)throwable).getServerMessage().toLowerCase().contains(serverMessage);
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded");
        // Runs before any upload: the record's receipts md5 is overwritten with an empty string
        // and the receipt count goes up by one at once.
        md5Persistence.saveReceiptsMd5(vehicleId, vehicleRecordLocalId, "");
        updateReceiptNo(vehicleRecord.receiptNo() + 1);
    }

    @Override
    public void onRun() throws Throwable {
        Timber.d("onRun");
        RecordReceipt recordReceipt = database.getReceipt(receiptLocalId);
        VehicleRecord vehRecord = database.getVehicleRecord(vehicleRecord.localId());
        // The receipt may have been deleted while the job waited in the queue.
        if (recordReceipt == null) {
            Timber.e("recordReceipt with id= %s was deleted; stop posting receipt", receiptLocalId);
            return;
        }
        setVehicleRecord(vehRecord);
        // This test reads userRecord, userRecordId and vhdbId after setVehicleRecord has run. It
        // stops for a missing record, for a user record with userRecordId 0, or for a non-user
        // record with a null vhdbId: userRecord=false and vhdbId=null gives true && true.
        if (vehRecord == null || (!userRecord || userRecordId == 0) && (userRecord || vhdbId == null)) {
            Timber.e("vehRecord with id= %s was deleted; stop posting receipt", vehRecord);
            return;
        }
        Uri photoUri = Uri.parse(this.photoUri);
        File photoFile = new File(photoUri.getPath());
        String path = photoFile.getAbsolutePath();
        // scaleImage works on the file itself, and the File is rebuilt from the same path before
        // encoding.
        Translate.get().scaleImage(photoFile, 1080, 1080);
        photoFile = new File(path);
        String imgString = Translate.get().encodeImage(photoFile);
        // The MIME type is the text after the last dot: "receipt.jpg" gives "image/jpg". With no
        // dot, lastIndexOf gives -1 and the substring starts at 0, so "receipt" gives
        // "image/receipt".
        String fileType = "image/" + photoFile.getName().substring(photoFile.getName().lastIndexOf(".") + 1);
        PhotoData photo = new PhotoData(imgString, fileType);
        ReceiptsUploadData uploadReceipt = new ReceiptsUploadData(new PhotoData[]{photo});
        Observable<Response<ReceiptData>> call;
        // User records post by userRecordId. Other records post by vhdbId while vhdbRecordId is 0,
        // and by vhdbRecordId once it is known.
        if (userRecord) {
            call = repository.postUserRecordReceipts(vehicleId, userRecordId, uploadReceipt);
        } else if (vhdbRecordId == 0) {
            call = repository.postVhdbReceipts(vehicleId, vhdbId, uploadReceipt);
        } else {
            call = repository.postVhdbRecordReceipts(vehicleId, vhdbRecordId, uploadReceipt);
        }
        // blockingFirst waits on the job thread. Retrofit's body() is null for an unsuccessful
        // response, and that skips the local update.
        ReceiptData response = call.blockingFirst().body();
        Timber.d("receiptData %s", response);
        if (response != null && response.hasResults()) {
            ReceiptUrlData receiptUrlData = (response.getResults()[0]);
            // Only the first result is used. A malformed URL makes new URL or toURI throw out of
            // onRun.
            URL url = new URL(receiptUrlData.getTemporaryUrl());
            RecordReceipt updated = RecordReceipt.create(receiptLocalId, vehicleRecordLocalId, url.toURI().toString(), receiptUrlData.getId());
            database.updateReceipt(updated);
            // After a post to the vhdbId endpoint, the returned record id is stored so that later
            // posts go to postVhdbRecordReceipts.
            if (vhdbRecordId == 0) {
                updateVhdbRecordId(response.getRecordId());
            }
            analytics.trackEvent("AddReceipt", null);
        }
    }
}
