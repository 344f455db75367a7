/*
 * Downloads a vehicle's gas fill-ups and replaces the stored ones. onRun sends the saved
 * per-vehicle checksum with the request through doRequestWithETagCheck2. Only when that call
 * yields data does it map each item to a GasFillUp, replace the vehicle's rows and save the
 * returned checksum. With no data, nothing is written and the old checksum stays.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.DateJsonAdapter
import com.dranonia.CarCareNetwork.api.receive.GasFillUpsDataVoltronItem
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.entities.autovalue.GasFillUp
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

class VehicleGasFillUpsJobKT(val id: Long, private val metric: Boolean) :
    VehicleBaseJob(false, id) {

    companion object {
        private const val serialVersionUID = -1578659643684026711L
    }

    override fun onRun() {
        /* request data with md5 checksum */
        val oldMd5 =
            md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5)
                ?: ""

        // The Observable emits one response from a blocking call. The returned pair holds the
        // parsed array first and the new checksum second. A null pair or a null array skips all
        // processing.
        val fillupsDataResponse = doRequestWithETagCheck2<Array<GasFillUpsDataVoltronItem>>(
            Observable.create<Response<Array<GasFillUpsDataVoltronItem>>?> { e ->
                e.onNext(
                    runBlocking {
                        apiService.getGasFillUps(
                            id,
                            oldMd5
                        )
                    }
                )
            })
        val fillupData: Array<GasFillUpsDataVoltronItem>? = fillupsDataResponse?.first
        Timber.d("fillupData %s", fillupData)
        /* process response */
        if (fillupData != null) {
            // Each item is stored with its values in the vehicle's own unit and also in both unit
            // forms. Missing distances, quantities and efficiencies become 0; for example, a
            // metric vehicle whose odometer km is null stores odometer 0.
            val fillups: Array<GasFillUp> = fillupData.map {
                GasFillUp.createFull(
                    it.id.toLong(),
                    vehicleId,
                    if (metric) it.odometer.km ?: 0 else it.odometer.mi ?: 0,
                    if (metric) it.quantity.liters ?: 0f else it.quantity.gallons
                        ?: 0f,
                    it.cost,
                    DateJsonAdapter.stringToDate(it.date),
                    it.partialTank,
                    "",
                    0f,
                    it.missedFillUp,
                    it.odometer.km ?: 0,
                    it.odometer.mi ?: 0,
                    it.fuelEfficiency?.mpg ?: 0f,
                    it.fuelEfficiency?.kmpL ?: 0f,
                    it.fuelEfficiency?.Lp100km ?: 0f,
                    it.quantity.gallons ?: 0f,
                    it.quantity.liters ?: 0f
                )
            }.toTypedArray()
            // The checksum is saved only after the rows have been replaced.
            databaseHelper.replaceGasFillUps(vehicleId, fillups)
            /* update md5 checksum */
            md5Persistence.setMd5(
                vehicleId,
                MD5Persistence.Md5Type.GAS_TRACKER_MD5,
                fillupsDataResponse?.second
            )
        }
    }
}
