/*
 * Uploads one locally stored gas fill-up to the server and writes the server's copy back over the
 * same local row. onRun looks the row up by localId, then chooses update or add by its server id.
 * It maps the response into a GasFillUp, then queues a fill-up list refresh and refreshes the
 * vehicle. On cancellation, onCancel resets the gas-tracker MD5 for an edit or writes fillupItem
 * into the database for a new fill-up, then queues the same refresh unless the error was
 * server-out-of-sync.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.api.GasFillUpData
import com.dranonia.CarCareNetwork.api.receive.GasFillUpsDataVoltronItem
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.util.ErrorHandler
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class GasFillUpManageJobKT(
    private val vehicle: Vehicle,
    val voltronFillUpItem: GasFillUpsDataVoltronItem,
    private val fillupItem: GasFillUp,
    private val localId: Long,
    private val isEditFillup: Boolean
) :
    VehicleBaseJob(false, vehicle.id()) {

    companion object {
        private const val serialVersionUID = -157865993684026711L
    }
    /**
     * These three error kinds cancel the job in addition to whatever the base job cancels on,
     * which leads to onCancel.
     */
    override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        return super.shouldCancelOnThrowable(throwable) || ErrorHandler.isServerOutOfSync(throwable) || ErrorHandler.isUnauthorizedError(throwable) || ErrorHandler.isUnableOrFillUpError(throwable )
    }

    public override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        if (isEditFillup) {
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "")
        } else {
            databaseHelper.insertOrUpdateGasFillUp(fillupItem)
        }
        if (!ErrorHandler.isServerOutOfSync(throwable)) {
            jobManager.addJob(VehicleGasFillUpsJobKT(vehicleId, vehicle.metric()))
        }
    }


    public override fun onRun() {
        // The fill-up is re-read by localId because it may have been deleted after the job was
        // queued; in that case nothing is sent.
        val gasFillUp = databaseHelper.observeGasFillUpByLocalId(localId).blockingFirst().orNull()
        if (gasFillUp == null) {
            Timber.d("onRun: couldn't find fill-up in db! Maybe it was deleted meanwhile...")
            return
        }
        val serverId = gasFillUp.serverId()

        // If the response body is null, nothing is saved and no refresh is queued.
        runBlocking {
            // A positive server id means the fill-up already exists on the server, so it is
            // updated; zero or a negative id adds it as new.
            if(serverId > 0){
                apiService.updateGasFillUp(vehicle.id(), serverId, voltronFillUpItem)
            }else{
                apiService.addGasFillUp(vehicle.id(), voltronFillUpItem)
            }
        }.body()
            ?.also {

                // The date must match yyyy-MM-dd, otherwise parse throws and the job run fails.
                val created = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .parse(it.date)

                // Odometer and quantity follow the vehicle's unit system, and both the metric and
                // the imperial values are stored as well; a missing value becomes 0, so a metric
                // vehicle whose response has no km reading gets odometer 0.
                val entity: GasFillUp = GasFillUp.createFull(
                    it.id.toLong(),
                    vehicle.id(),
                    (if (vehicle.metric()) it.odometer.km?.toInt() else it.odometer.mi?.toInt()) ?: 0,
                    (if (vehicle.metric()) it.quantity.liters else it.quantity.gallons) ?: 0.0f,
                    it.cost,
                    created,
                    it.partialTank,
                    "",
                    0.0f,
                    it.missedFillUp,
                    it.odometer.km?.toInt() ?: 0,
                    it.odometer.mi?.toInt() ?: 0,
                    it.fuelEfficiency?.mpg ?: 0.0f,
                    it.fuelEfficiency?.kmpL ?: 0.0f,
                    it.fuelEfficiency?.Lp100km ?: 0.0f,
                    it.quantity.gallons ?: 0.0f,
                    it.quantity.liters ?: 0.0f)

                val gasFillUpData: GasFillUpData = GasFillUpData(entity, vehicle.metric())
                gasFillUpData.id = it.id.toLong()
                // withId(localId) makes the save overwrite the row the job was queued for rather
                // than add a second one.
                val gasFillUpToSave = gasFillUpData.toUIObject(vehicle.id()).withId(localId)

                databaseHelper.insertOrUpdateGasFillUp(gasFillUpToSave)
                jobManager.addJob(VehicleGasFillUpsJobKT(vehicle.id(), vehicle.metric()))
                refreshFullVehicle()
            }

    }
}
