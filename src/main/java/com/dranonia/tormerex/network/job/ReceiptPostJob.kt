/*
 * Uploads one locally stored receipt image or PDF for a vehicle record and saves the server's
 * answer locally. onAdded raises the record's receipt count by one and clears the stored receipts
 * MD5 when the job is queued. onRun rereads the receipt and record, prepares and Base64-encodes
 * the file, uploads it through one of three endpoints and saves the returned receipt, or on HTTP
 * 400 drops the local copy. onCancel deletes the local receipt and queues a ReceiptGetJob to
 * reload the list.
 */
package com.dranonia.tormerex.network.job

import android.net.Uri
import com.dranonia.CarCareNetwork.api.receive.ReceiptUrlData
import com.dranonia.CarCareNetwork.api.send.PhotoData
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.local_jcenter_dependencies.main.spring_framework.http.HttpStatus
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptNoneData
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.util.BitmapUtils
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.net.URL
import java.util.Locale

class ReceiptPostJob(
    vehicleId: Long,
    private val receiptLocalId: Long, vehicleRecord: VehicleRecord?, private val photoUri: String
) : ReceiptBaseJob(vehicleId, vehicleRecord, true) {

    /**
     * Beyond the base rules, the job stops for out-of-sync, unauthorized, protocol, receipt-limit
     * and size-limit failures; the last three are matched by message text in the companion
     * helpers.
     */
    public override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        return super.shouldCancelOnThrowable(throwable)
                || ErrorHandler.isServerOutOfSync(throwable)
                || ErrorHandler.isUnauthorizedError(throwable)
                || isProtocolError(throwable)
                || isMaxReceiptsError(throwable)
                || isExceedsLimitError(throwable)
    }

    public override fun onAdded() {
        super.onAdded()
        Timber.d("onAdded")
        // With the MD5 cleared, the next ReceiptGetJob sends an empty value and passes true as the
        // last argument of replaceReceipts.
        md5Persistence.setReceiptsMd5(vehicleId, vehicleRecordLocalId, "")
        setReceiptNumber(vehicleRecord.receiptNo() + 1)
    }

    public override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        Timber.d("ReceiptPostJob.onCancel %s", (if (throwable != null) throwable.message else ""))
        // Removes the local receipt row and lets a fresh fetch reset the count raised in onAdded,
        // since ReceiptGetJob sets it from the server's results.
        databaseHelper.deleteReceipt(receiptLocalId)
        jobManager.addJob(ReceiptGetJob(vehicleId, vehicleRecord))
    }

    public override fun onRun() {
        Timber.d("onRun")
        val photoManager = syncServiceProvider.get()
        val recordReceipt = databaseHelper.getReceiptById(receiptLocalId)
        val vehRecord: VehicleRecord? = databaseHelper.getRecordById(vehicleRecord.localId())
        // A receipt removed locally while the job waited ends the run without uploading.
        if (recordReceipt == null) {
            Timber.d("recordReceipt with id= %s was deleted; stop posting receipt", receiptLocalId)
            return
        }

        if (vehRecord != null) {
            setVehicleRecord(vehRecord)
        }

        // unless this is a user record that already has a server id, a vhdb id is required
        if (vehRecord == null
            || (this.userRecord && userRecordId == 0L)
            || !this.userRecord
        ) {
            // In the cases above, a null vhdbId ends the run without uploading.
            if (vhdbId == null) {
                Timber.d("vehRecord with id= %s was deleted; stop posting receipt", vehRecord)
                return
            }
        }
        val uri = Uri.parse(photoUri)
        val isPdf = BitmapUtils.isPdf(uri!!)
        var file = File(uri.path)
        // Images are resized and rotated with 1080 by 1080 as the size arguments, and PDFs are
        // left as they are. The encoding then reads the same path, so it sees whatever the resize
        // left there.
        if (!isPdf) {
            val recordServiceProvider = serviceProvider.get()
            recordServiceProvider.resizeAndRotatePhoto(file, 1080, 1080)
        }

        val encodedFile: String? = photoManager.encodeBase64(File(file.absolutePath))
        val photoData = PhotoData(
            encodedFile ?: "",
            recordReceipt.name(),
            if (isPdf) "application/pdf" else "image/jpeg"
        )
        val response: Response<ReceiptUrlData> = runBlocking {
            // User records upload by userRecordId. Other records with no vhdbRecordId yet (0)
            // upload by vhdbId and vehicleId, and the rest upload to their existing vhdbRecordId.
            if (this@ReceiptPostJob.userRecord) {
                apiService.uploadUserRecordReceipt(this@ReceiptPostJob.userRecordId, photoData)
            } else if (this@ReceiptPostJob.vhdbRecordId == 0L) {
                apiService.uploadRecordReceipt(this@ReceiptPostJob.vhdbId, this@ReceiptPostJob.vehicleId, photoData)
            } else {
                apiService.uploadReceipt(this@ReceiptPostJob.vhdbRecordId, photoData)
            }
        }

        val receiptData: ReceiptUrlData? = response.body()

        Timber.d("receiptData $receiptData")
        if (receiptData != null) {
            val temporaryUrl = receiptData.temporaryUrl
            // A malformed temporaryUrl throws here, failing the run before anything is saved.
            val urlObj = URL(temporaryUrl)
            // the receipt stores the java.net.URI form of the temporary url
            val url = urlObj.toURI().toString()

            // The receipt reuses receiptLocalId, pairing the local row with the server's name, URL
            // and id.
            val receipt = RecordReceipt.create(
                receiptData.name,
                receiptLocalId,
                vehicleRecordLocalId,
                url,
                receiptData.id!!
            )
            databaseHelper.insertOrUpdateReceipt(receipt!!)
            trackingHelper.trackEvent("Upload Receipt Complete", "Service History Upload Receipts", "Service History", null)
        } else if (response.code() == HttpStatus.BAD_REQUEST.value()) {
            // A 400 with no body drops the receipt: listeners get ReceiptNoneData, and the row and
            // file are deleted. Any other response without a body leaves local state unchanged.
            EventEmitter.emitEvent(ReceiptNoneData, null)
            databaseHelper.deleteReceipt(receiptLocalId)
            BitmapUtils.deleteFile(uri)
        }
    }

    companion object {
        private const val serialVersionUID = -1417048032319278487L

        /**
         * Finds PROTOCOL_ERROR anywhere in the message; a null throwable or null message gives
         * false.
         */
        private fun isProtocolError(e: Throwable?): Boolean {
            return (e != null && e.message != null && e.message!!.contains("PROTOCOL_ERROR"))
        }

        private fun isExceedsLimitError(e: Throwable): Boolean {
            return hasServerMessage(e, "exceeds our maximum limit")
        }

        private fun isMaxReceiptsError(e: Throwable): Boolean {
            return hasServerMessage(e, "maximum number of receipts")
        }

        /**
         * Only a ServerException that has a server message can match. That message is lowercased
         * with the default locale and searched for the given lowercase phrase.
         */
        private fun hasServerMessage(e: Throwable, message: String): Boolean {
            if (e is ServerException) {
                val serverError = e.serverMessage
                if (serverError != null) {
                    return serverError.lowercase(Locale.getDefault()).contains(message)
                }
            }
            return false
        }
    }
}
