package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.voltron.send.AddTiresRequestData
import com.dranonia.CarCareNetwork.api.voltron.send.Distance
import com.dranonia.CarCareNetwork.api.voltron.send.Specifications
import com.dranonia.CarCareNetwork.api.voltron.send.TireSizeInfo
import com.dranonia.CarCareNetwork.api.voltron.send.TreadLifeReminder
import com.dranonia.CarCareNetwork.api.voltron.send.Warranty
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.utils.formatDateShort
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Adds or updates a tire set on the server. If cancelled, onCancel puts back oldTireSet, or
 * deletes the set when there was no old one.
 */
class TireSetCreateEditJob(
    vehicleId: Long,
    private val oldTireSet: TireSet?,
    tireSet: TireSet,
    private val refreshVehicle: Boolean,
    private val shouldUpdateDBFirst: Boolean = false
) : VehicleBaseJob(true, vehicleId) {

    //-----------------------------------VehicleBaseJob-----------------------------------------
    override fun onAdded() {
        super.onAdded()
        if (shouldUpdateDBFirst) {
            // Saving here puts the set in the database before onRun, which reads it back by local
            // id.
            datamodelProvider.get().insertOrUpdateTireSet(tireSet)
        }
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
    }

    @Suppress("NAME_SHADOWING")
    public override fun onRun() {
        // Without a vehicle the job ends without calling the server.
        val vehicle = vehicle ?: return
        // The database copy is used, so a set deleted after queueing is never sent.
        val tireSet = databaseHelperProvider.get().getTireSet(this.tireSet.localId())
        if (tireSet == null) {
            Timber.d("onRun: couldn't find tire set in db! Maybe it was deleted meanwhile...")
            return
        }
        val beginServiceRecord = databaseHelperProvider.get().getServiceRecord(tireSet.serviceRecordId())
        if (beginServiceRecord == null) {
            Timber.d("onRun: couldn't find tire set's svc record in db! Maybe it was deleted meanwhile...")
            return
        }
        if (this.tireSet.isNew() && !tireSet.isNew()) {
            // The stored tire set already has a server id, so take it over
            this.tireSet = this.tireSet.withServerId(tireSet.serverId())
        }
        // A set with no server id is added; otherwise it is updated. Only updates send
        // specifications and tire size.
        val isAddTires = this.tireSet.isNew()
        val tireSize = if (!isAddTires)
            this.tireSet.tireSize()?.let {
                TireSizeInfo(
                    it.type(),
                    it.width(),
                    it.aspectRatio(),
                    it.construction(),
                    it.rimDiameter(),
                    it.loadIndex(),
                    it.speedRating()
                )
            } else {
                null
            }
        val tires = if (!isAddTires) {
            Specifications(
                this.tireSet.brand(),
                this.tireSet.model(),
                tireSize,
                if (!this.tireSet.tins().isNullOrEmpty()) TireSet.getListOfTINs(this.tireSet.tins()) else arrayOf()
            )
        } else {
            null
        }
        val warranty = if (this.tireSet.warrantyMiles()!! > 0 &&
            this.tireSet.warrantyMiles()!! > 0 &&
            this.tireSet.warrantyMiles()!! > 0
        ) {
            Warranty(
                Distance(mi = this.tireSet.warrantyMiles(), km = this.tireSet.warrantyKilometers()),
                this.tireSet.warrantyTerm()
            )
        } else {
            null
        }
        // The date sent is the begin service record's date, in short format.
        val requestData = AddTiresRequestData(
            this.tireSet.tireCount(),
            beginServiceRecord.date().formatDateShort(),
            TreadLifeReminder(
                Distance(mi = this.tireSet.treadLifeMiles(), km = this.tireSet.treadLifeKilometers()),
                this.tireSet.reminderThreshold()
            ),
            warranty,
            notes = this.tireSet.notes(),
            specifications = tires
        )
        // Blocking keeps onRun synchronous, so it returns only after the server answers.
        val response = runBlocking {
            if (isAddTires) {
                apiService.addTireSet(vehicleId, requestData)
            } else {
                apiService.updateTireSet(vehicleId, this@TireSetCreateEditJob.tireSet.serverId(), requestData)
            }
        }
        var displayRecord: VehicleRecord? = null
        if (response.isSuccessful && response.body() != null) {
            val displayRecordItem = response.body()?.displayRecord
            response.body()?.let {
                // The id from the response is stored on the set and saved, so later reads carry
                // the server id.
                this.tireSet = this.tireSet.withServerId(it.id)
                datamodelProvider.get().insertOrUpdateTireSet(this.tireSet)
            }
            displayRecord = displayRecordItem?.toUIObject(vehicle.id(), vehicle.distanceUnit())
        }
        if (displayRecord != null) {
            displayRecord = displayRecord.withVehicleId(this.tireSet.serviceRecordId())
            // The record URI is notified only when the update changed at least one row.
            if (displayRecord != null &&
                databaseHelperProvider.get().updateVehicleRecord(displayRecord) > 0
            ) {
                notifyUriChanged(VehicleContentProvider.getRecordUri(vehicle.id()))
            }
        }

        if (refreshVehicle) {
            refreshFullVehicle()
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        // A null oldTireSet means the set was new, so cancelling removes it. Otherwise the
        // previous version is restored.
        if (oldTireSet == null) {
            datamodelProvider.get().deleteTireSet(tireSet.localId())
        } else {
            datamodelProvider.get().insertOrUpdateTireSet(oldTireSet)
        }
        notifyUriChanged(VehicleContentProvider.getVehicleIdUri(vehicleId))
    }
    //-----------------------------------VehicleBaseJob-----------------------------------------

    companion object {
        private const val serialVersionUID = -2281735136647912321L
    }
    /**
     * This is a var because onRun replaces it with copies that carry the server id.
     */
    private var tireSet: TireSet = tireSet

}
