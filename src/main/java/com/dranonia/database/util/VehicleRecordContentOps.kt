/*
 * Wraps insert, update and delete of one vehicle record through the Android ContentResolver in
 * RxJava Observables. Each public method only builds a cold Observable, and the provider is not
 * touched until someone subscribes. The matching private emit function then runs on the
 * subscribing thread, emits one Boolean for whether the provider reported a result, and completes.
 * An IllegalArgumentException is logged and sent as onError, and RxJava routes any other throwable
 * from Observable.create to onError as well.
 */
package com.dranonia.database.util

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.net.Uri
import com.dranonia.entities.autovalue.VehicleRecord
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import timber.log.Timber

object VehicleRecordContentOps {

    @JvmStatic
    fun insertVehicleRecord(record: VehicleRecord, context: Context) : Observable<Boolean>{
        return Observable.create { emitter ->
            emitInsert(context, record, emitter)
        }
    }

    @JvmStatic
    fun updateVehicleRecord(vehicleRecord: VehicleRecord, contentValues: ContentValues?, context: Context) : Observable<Boolean>{
        return Observable.create { emitter ->
            emitUpdate(vehicleRecord, context, contentValues, emitter)
        }
    }

    @JvmStatic
    fun deleteVehicleRecord(record: VehicleRecord, context: Context) : Observable<Boolean>{
        return Observable.create { emitter ->
            emitDelete(context, record, emitter)
        }
    }

    private fun emitInsert(context: Context, vehicleRecord: VehicleRecord, emitter: ObservableEmitter<Boolean>) {
        try {
            // The target URI is built from the record's vehicle id, and the row data comes from
            // the record itself.
            val result: Uri? = context.contentResolver.insert(VehicleContentProvider.getRecordUri(vehicleRecord.vehicleId()), vehicleRecord.toContentValues())
            if (!emitter.isDisposed) {
                // A null Uri from the provider is reported as false, not as an error.
                emitter.onNext(result != null)
                emitter.onComplete()
            }
        } catch (e: IllegalArgumentException) {
            Timber.e("Update vehicle error : ${e.message}")
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    private fun emitUpdate(vehicleRecord: VehicleRecord, context: Context, contentValues: ContentValues?, emitter: ObservableEmitter<Boolean>) {
        try {
            // Rows are matched by user_record_id when the record has one, otherwise by vhdbid.
            // Both values are quoted with sqlEscapeString, so a user record id of 42 gives
            // user_record_id = '42'.
            val where = if (vehicleRecord.hasUserRecordId()) {
                "user_record_id = ${DatabaseUtils.sqlEscapeString("${vehicleRecord.userRecordId()}")}"
            } else {
                "vhdbid = ${DatabaseUtils.sqlEscapeString("${vehicleRecord.vhdbId()}")}"
            }

            // contentValues may be null and is passed on as is. The vehicle_id clause limits the
            // update to this record's vehicle, and the call returns the number of rows changed.
            val result = context.contentResolver.update(
                    VehicleContentProvider.getRecordUri(vehicleRecord.vehicleId()),
                    contentValues,
                    "vehicle_id = ${vehicleRecord.vehicleId()} AND $where", null)
            Timber.d("VehicleRecord.update $result")
            if (!emitter.isDisposed) {
                // Any count above zero is reported as true, including a match on more than one
                // row.
                emitter.onNext(result != 0)
                emitter.onComplete()
            }
        } catch (e: IllegalArgumentException) {
            Timber.e("Update vehicle error : ${e.message}")
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    private fun emitDelete(context: Context, vehicleRecord: VehicleRecord, emitter: ObservableEmitter<Boolean>) {
        try {
            // The URI alone identifies the row by vehicle id plus localId, so no selection or
            // arguments are passed.
            val result = context.contentResolver.delete(
                    VehicleContentProvider.getVehicleRecordUri(vehicleRecord.vehicleId(), vehicleRecord.localId()), null, null)
            if (!emitter.isDisposed) {
                emitter.onNext(result > 0)
                emitter.onComplete()
            }
        } catch (e: IllegalArgumentException) {
            Timber.e("Update vehicle error : ${e.message}")
            if (!emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }
}
