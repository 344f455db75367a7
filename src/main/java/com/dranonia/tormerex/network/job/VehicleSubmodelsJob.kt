/*
 * Syncs a vehicle's trim levels using the stored SUBMODELS_MD5 value as an ETag. When the ETag
 * check yields a result with a trims list, saveTrims stores the new ETag, replaces the vehicle's
 * trim levels and notifies observers of the vehicle URI.
 */
package com.dranonia.tormerex.network.job

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.VehicleTrimsData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.TrimLevel
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import retrofit2.Response

class VehicleSubmodelsJob(vehicleId: Long) : VehicleBaseJob(false, vehicleId) {

    @Throws(Throwable::class)
    override fun onRun() {
        // Falls back to an empty string when no ETag has been stored for this vehicle.
        val eTag = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SUBMODELS_MD5) ?: ""
        // Each subscription makes one blocking trims request and emits its response.
        val trimsSource = Observable.create<Response<VehicleTrimsData>> { emitter ->
            emitter.onNext(runBlocking { apiService.getVehicleTrims(vehicleId, eTag) })
        }
        // A null result means there is nothing to save; otherwise first holds the body and second
        // holds the new ETag.
        doRequestWithETagCheck2<VehicleTrimsData>(trimsSource)?.run {
                saveTrims(
                    context = context,
                    databaseHelper = databaseHelper,
                    md5Persistence = md5Persistence,
                    vehicleId = vehicleId,
                    trimLevels = first.trims?.map { it.toUIObject(vehicleId) }?: return@run,
                    lookupVehicleVinETag = second
                )
            }
    }

    fun saveTrims(
        context: Context,
        databaseHelper: VehicleStore,
        md5Persistence: MD5Persistence,
        vehicleId: Long,
        trimLevels: List<TrimLevel>,
        lookupVehicleVinETag: String
    ) {
        // The ETag is saved before the trims are replaced.
        md5Persistence.setMd5(
            vehicleId,
            MD5Persistence.Md5Type.SUBMODELS_MD5,
            lookupVehicleVinETag
        )
        databaseHelper.replaceTrimLevels(vehicleId, trimLevels)
        context.contentResolver.notifyChange(VehicleContentProvider.getVehicleIdUri(vehicleId), null)
    }
}
