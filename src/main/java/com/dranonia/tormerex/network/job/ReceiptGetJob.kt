/*
 * Fetches the receipts of one vehicle record from the server and mirrors them into the local
 * database. onRun sends the stored receipts MD5 with the request through doRequestWithETagCheck2.
 * When that yields receipt data, it replaces the local receipts, sets the receipt count and stores
 * the MD5 the response returned. shouldCancelOnThrowable decides which failures end the job.
 */
package com.dranonia.tormerex.network.job

import android.text.TextUtils
import com.dranonia.CarCareNetwork.api.receive.ReceiptUrlData
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.feature.util.ErrorHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

class ReceiptGetJob(vehicleId: Long, vehicleRecord: VehicleRecord?) : ReceiptBaseJob(vehicleId, vehicleRecord, false) {

    /**
     * Cancels when the base job would, and also for any throwable that ErrorHandler.isJsonError
     * accepts; every other failure returns false.
     */
    override fun shouldCancelOnThrowable(throwable: Throwable?): Boolean {
        if (super.shouldCancelOnThrowable(throwable)) {
            return true
        }
        if (ErrorHandler.isJsonError(throwable)) {
            Timber.e(
                throwable,
                "ReceiptGetJob is getting HTTP 404. The vehicleId=" + vehicleId + ", vehicleRecord=" + vehicleRecord
            )
            return true
        }
        return false
    }

    override fun onRun() {
        val md5: String? = md5Persistence.getReceiptsMd5(vehicleId, vehicleRecordLocalId)
        // A missing MD5 becomes the empty string, so the request always carries a value; that
        // empty case later becomes the last argument of replaceReceipts.
        var currentMd5: String = ""
        if (md5 != null) {
            currentMd5 = md5
        }
        Timber.d(
            "onRun: vehicleId=%s & userRecordId=%s & vhdbRecordId=%s & currentMd5=%s",
            vehicleId, userRecordId, vhdbRecordId, currentMd5
        )

        val pair: Pair<Array<com.dranonia.CarCareNetwork.api.receive.ReceiptUrlData>?, String?>? =
            doRequestWithETagCheck2(
                Observable.create { emitter: ObservableEmitter<Response<Array<ReceiptUrlData>>> ->
                    emitter.onNext(
                        runBlocking {
                            // userRecord picks the endpoint: user records are queried by
                            // userRecordId, all others by vhdbRecordId.
                            if (userRecord) {
                                apiService.getUserRecordReceipts(userRecordId, currentMd5)
                            } else {
                                apiService.getVhdbRecordReceipts(vhdbRecordId, currentMd5)
                            }
                        }
                    )
                }
            )

        val receiptData: Array<com.dranonia.CarCareNetwork.api.receive.ReceiptUrlData>? = pair?.component1()
        val responseMd5: String? = pair?.component2()

        Timber.d("receiptData %s", receiptData)
        // With no pair or no data, nothing local changes, the stored MD5 included.
        if (receiptData != null) {
            val receipts: Array<RecordReceipt> =
                receiptData.map { data -> data.toUIObject(vehicleRecordLocalId) }.toTypedArray<RecordReceipt>()

            // The count is the number of receipts returned; for example, 3 entries set it to 3,
            // replacing any count the post or delete jobs adjusted.
            setReceiptNumber(receipts.size)

            databaseHelper.replaceReceipts(
                vehicleRecordLocalId,
                receipts,
                TextUtils.isEmpty(currentMd5)
            )

            md5Persistence.setReceiptsMd5(vehicleId, vehicleRecordLocalId, responseMd5 ?: "")
        }
    }

    companion object {
        private const val serialVersionUID = -3578649649684026811L
    }
}
