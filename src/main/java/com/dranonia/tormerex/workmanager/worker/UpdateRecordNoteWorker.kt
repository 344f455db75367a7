/*
 * Sends a record's edited notes to the server in the background and keeps the local record in step
 * with the result. enqueue packs the record's ids, transaction date, old notes and new notes into
 * WorkManager input data, and init reads that data back into updateData before doWork runs. doWork
 * creates, updates or deletes the server note, depending on whether the new notes are empty and
 * whether the record already holds a server note id. On a successful response, applyNotesResponse
 * stores the returned id. On a failed or null response, or an exception, applyLocalNoteUpdate
 * writes the old notes back. Both paths notify observers of the record table.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dranonia.CarCareNetwork.api.receive.CfxRecordNotesData
import com.dranonia.CarCareNetwork.api.send.CfxRecordNotesCreateData
import com.dranonia.CarCareNetwork.api.send.CfxRecordNotesUpdateData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.RxDbHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDBHelper
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageWebApi2
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.withContext
import kotlinx.coroutines.x0

class UpdateRecordNoteWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val md5Persistence: MD5Persistence,
    private val garageWebApi: GarageWebApi2,
    private val vehicleRepo: VehicleRepo,
    private val vehicleDBHelper: VehicleDBHelper,
    private val rxDbHelper: RxDbHelper
) : CoroutineWorker(appContext, params) {
    /**
     * Assigned once in init, and read by every method afterwards.
     */
    private val updateData: UpdateVehicleRecordNoteData
    override suspend fun doWork(): Result = withContext(x0.b()) {
        // The server note id is looked up by vehicle and vhdbId. A null or 0 result means no
        // server note exists yet.
        val vhdbRecordId =
            vehicleDBHelper.getRecordSpecificId(updateData.vehicleId, updateData.vhdbId, "vhdb_record_id")?.toLong()
        try {
            timber.log.a.a("UpdateRecordNotesWorker.doWork: vhdbRecordId = $vhdbRecordId")

            // Empty new notes mean the user cleared the notes, so the server note is deleted.
            if (updateData.newNotes.isNotEmpty()) {
                // A record without a server-side id gets a new note, otherwise the existing one is updated
                if (vhdbRecordId == null || vhdbRecordId == 0L) {
                    timber.log.a.a("UpdateRecordNotesWorker.doWork: Create new note")
                    // The date is built from recordTranDate as epoch milliseconds. If the input
                    // held no long for that key, it is 0, which gives the epoch.
                    garageWebApi.createRecordNotes(
                        updateData.vehicleId,
                        CfxRecordNotesCreateData(updateData.vhdbId, Date(updateData.recordTranDate), updateData.newNotes)
                    )?.takeIf { it.isSuccessful }?.let { notesResponse ->
                        applyNotesResponse(notesResponse.body())
                        Result.success()
                    } ?: kotlin.run {
                        applyLocalNoteUpdate()
                        // failure rather than retry, so WorkManager does not rerun the request.
                        // The local notes are rolled back instead.
                        Result.failure()
                    }
                } else {
                    timber.log.a.a("UpdateRecordNotesWorker.doWork: Update existing note")
                    // vhdbRecordId is non-null and non-zero here, because the branch above took
                    // every other case.
                    garageWebApi.updateRecordNotes(
                        updateData.vehicleId,
                        vhdbRecordId!!,
                        CfxRecordNotesUpdateData(updateData.newNotes)
                    )?.takeIf { it.isSuccessful }?.let { notesResponse ->
                        applyNotesResponse(notesResponse.body())
                        Result.success()
                    } ?: kotlin.run {
                        applyLocalNoteUpdate()
                        Result.failure()
                    }
                }
            } else {
                timber.log.a.a("UpdateRecordNotesWorker.updateRecordNotes: Deleting a note")
                // A successful delete and a failed delete are handled the same way as in the
                // create and update paths.
                garageWebApi.deleteRecordNotes(updateData.vehicleId, vhdbRecordId!!)
                    .takeIf { it.isSuccessful }?.let {
                        // The deleted note's id is cleared, so a later note is created anew.
                        applyNotesResponse(null)
                        Result.success()
                    } ?: kotlin.run {
                    applyLocalNoteUpdate()
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            timber.log.a.f(e, "doWork: Request failed")
            applyLocalNoteUpdate()
            Result.failure()
        }
    }

    // Puts the old notes back on the local record after a failed request
    private fun applyLocalNoteUpdate() {
        // Writes oldNotes onto the record, found by vehicle id and local id, through the content
        // provider.
        appContext.contentResolver.update(
            VehicleContentProvider.getVehicleRecordUri(updateData.vehicleId, updateData.recordLocalId),
            VehicleRecord.notesValues(updateData.oldNotes), null, null
        )
        // Notifies watchers of the record table for this vehicle_id so they reload.
        rxDbHelper.notifyTableChanged("record", "vehicle_id", updateData.vehicleId.toString())
        vehicleRepo.refreshRecords(updateData.vehicleId, false)
    }

    /**
     * Stores the server's note id as the record's vhdb_record_id, so a later edit takes the update
     * path. A null body, or a delete, stores a null id, so a later edit takes the create path.
     */
    private fun applyNotesResponse(notesData: CfxRecordNotesData?) {
        timber.log.a.a("UpdateRecordNotesWorker.updateRecordNotes Response: $notesData")
        // A null id is written when notesData or its id is null.
        appContext.contentResolver.update(
            VehicleContentProvider.getVehicleRecordUri(updateData.vehicleId, updateData.recordLocalId),
            VehicleRecord.vhdbRecordIdValues(notesData?.id), null, null
        )
        rxDbHelper.notifyTableChanged("record", "vehicle_id", updateData.vehicleId.toString())
        // Replaces the vehicle's stored HISTORY_MD5 value, discarding the previous one.
        md5Persistence.setMd5(updateData.vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
    }

    init {
        // Keys must match those written in enqueue. Missing long keys fall back to -1 for the
        // vehicle and local ids, and 0 for the date. A missing string key makes !! throw, so the
        // worker cannot be built. For example, if vhdbId() was null at enqueue, that key holds no
        // string.
        updateData = UpdateVehicleRecordNoteData(
            params.inputData.getLong("VEHICLE_ID", -1),
            params.inputData.getString("VHDB_ID")!!,
            params.inputData.getLong("RECORD_LOCAL_ID", -1),
            params.inputData.getLong("RECORD_TRAN_DATE", 0),
            params.inputData.getString("OLD_NOTES")!!,
            params.inputData.getString("NEW_NOTES")!!
        )
    }

    /**
     * Serializable holder for the six input values. It has a fixed serialVersionUID.
     */
    data class UpdateVehicleRecordNoteData(
        val vehicleId: Long, val vhdbId : String, val recordLocalId: Long,
        val recordTranDate: Long, val oldNotes: String, val newNotes: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 3338738846909887373L
        }
    }

    companion object {
        /**
         * Builds a one-time request that WorkManager holds until a connected network is available.
         * No unique work name is set, so two quick edits enqueue two independent workers.
         */
        fun enqueue(context: Context, vehicleId: Long, vehicleRecord: VehicleRecord, newNotes: String) {
            val constraints: Constraints
            constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val updateRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdateRecordNoteWorker::class.java)
                .setInputData(workDataOf(
                    "VEHICLE_ID" to vehicleId,
                        "VHDB_ID" to vehicleRecord.vhdbId(),
                    "RECORD_LOCAL_ID" to vehicleRecord.localId(),
                    "RECORD_TRAN_DATE" to vehicleRecord.tranDate()?.time,
                    "OLD_NOTES" to if (vehicleRecord.notes() == null) "" else vehicleRecord.notes(),
                    "NEW_NOTES" to newNotes
                ))
                .setConstraints(constraints)
                .build() as OneTimeWorkRequest
            WorkManager.getInstance(context)
                .enqueue(updateRequest)
        }
    }
}
