package com.dranonia.tormerex.network.job

import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.VehicleRecord
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ReceiptDeleteJob(
    vehicleId: Long, vehicleRecord: VehicleRecord?, private val recordReceipts: Set<RecordReceipt>
) : ReceiptBaseJob(vehicleId, vehicleRecord, true) {

    override fun onAdded() {
        super.onAdded()
        for (receipt in recordReceipts) {
            databaseHelper.deleteReceipt(receipt.localId())
        }

        setReceiptNumber(vehicleRecord.receiptNo() - recordReceipts.size)

        // first() throws on an empty set, so at least one receipt is required here; the stored md5
        // is cleared only for the first receipt's record.
        md5Persistence.setReceiptsMd5(vehicleId, recordReceipts.first().vehicleRecordLocalId(), "")
        Timber.d("onAdded: vehicleRecordLocalId=%d & recordReceipts=%s", userRecordId, recordReceipts)
    }

    override fun onRun() {
        if (recordReceipts.isEmpty()) return

        // only receipts that already have a server id can be deleted remotely; the others are
        // skipped. Deletes run concurrently; runBlocking holds the job thread until all finish,
        // and awaitAll rethrows the first failure.
        runBlocking {
            recordReceipts.filter { it.serverId() > 0 }.map { recordReceipt: RecordReceipt ->
                async { apiService.deleteReceipt(recordReceipt.serverId()) }
            }.awaitAll()
        }
    }

    companion object {
        private const val serialVersionUID = -1578659649684026711L
    }
}
