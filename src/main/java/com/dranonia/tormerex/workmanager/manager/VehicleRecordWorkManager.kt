/*
 * Deletes a vehicle's user record in two stages: local content provider writes first, then a
 * background worker. deleteUserRecord runs on the IO dispatcher, updates the record row with
 * unlinked values and the owning vehicle with state values, and only after both writes enqueues
 * DeleteUserRecordWorker with the vehicle id plus the record's local and remote ids.
 */
package com.dranonia.tormerex.workmanager.manager

import android.content.Context
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.workmanager.worker.DeleteUserRecordWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VehicleRecordWorkManager(private val context: Context) {
    suspend fun deleteUserRecord(vehicleId: Long, userRecordLocalId: Long, userRecordId: Long): Unit = withContext(Dispatchers.IO) {
        Timber.d("DeleteUserRecordInDbWorker: vehicleId = $vehicleId & userRecordLocalId = $userRecordLocalId")

        context.contentResolver.update(VehicleContentProvider.getVehicleRecordUri(vehicleId, userRecordLocalId), VehicleRecord.unlinkedContentValues(), null, null)
        context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), Vehicle.stateValues(null, true), null, null)

        // Enqueued last, so the worker is scheduled only once both local updates have returned.
        DeleteUserRecordWorker.enqueue(context, vehicleId, userRecordLocalId, userRecordId)
    }
}
