/*
 * Sends a new or edited tire set to the server and keeps the local copy in line with the result.
 * onAdded can write the tire set locally first and overwrites the MD5 values. onRun reads the
 * stored copy back, sends an add request or an update request, and saves the returned server id
 * and display record. onCancel undoes the local change. The mutable tireSet field, declared at the
 * end, carries the server id from step to step.
 */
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
            datamodelProvider.get().insertOrUpdateTireSet(tireSet)
        }
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
    }

    @Suppress("NAME_SHADOWING")
    public override fun onRun() {
        // Without a vehicle the job ends quietly and sends nothing.
        val vehicle = vehicle ?: return
        // The stored row is read again by its local id because it may have changed or gained a
        // server id since the job was queued.
        val tireSet = datamodelProvider.get().getTireSet(this.tireSet.localId())
        if (tireSet == null) {
            Timber.d("onRun: couldn't find tire set in db! Maybe it was deleted meanwhile...")
            return
        }
        val beginServiceRecord = databaseHelper.getRecordById(tireSet.recordLocalId())
        if (beginServiceRecord == null) {
            Timber.d("onRun: couldn't find tire set's svc record in db! Maybe it was deleted meanwhile...")
            return
        }
        if (this.tireSet.serverId() <= 0 && tireSet.serverId() > 0) {
            // The stored tire set already has a server id, so take it over
            this.tireSet = this.tireSet.withServerId(tireSet.serverId())
        }
        // Server id 0 or below means the set was never uploaded, so it is added; a server id such
        // as 42 means it is updated at that id.
        val isAddTires = this.tireSet.serverId() <= 0
        // Tire size and specifications go only into an update; an add request carries null
        // specifications.
        val tireSize = if (!isAddTires)
            this.tireSet.tireSize()?.let {
                TireSizeInfo(
                    it.serviceType(),
                    it.sectionWidth(),
                    it.aspectRatio(),
                    it.construction(),
                    it.diameter(),
                    it.loadIndex(),
                    it.speedRating()
                )
            } else {
                null
            }
        // TINs are kept as one semicolon-separated string and split into an array; a null or empty
        // value becomes an empty array.
        val tires = if (!isAddTires) {
            Specifications(
                brand = this.tireSet.brand(),
                model = this.tireSet.model(),
                tireSizeInfo = tireSize,
                tins = if (!this.tireSet.TINs().isNullOrEmpty()) TireSet.splitSemicolon(this.tireSet.TINs()) else arrayOf()
            )
        } else {
            null
        }
        // A warranty is sent only when at least one of miles, km or years is positive; for
        // example, miles null, km 0 and years 2 give a Warranty with mi null, km 0 and 2 years.
        val warranty = if (this.tireSet.warrantyMiles()?.let { it > 0 } == true ||
            this.tireSet.warrantyKm()?.let { it > 0 } == true ||
            this.tireSet.warrantyYears()?.let { it > 0 } == true
        ) {
            Warranty(
                Distance(mi = this.tireSet.warrantyMiles(), km = this.tireSet.warrantyKm()),
                this.tireSet.warrantyYears()
            )
        } else {
            null
        }
        // The install date comes from the tire set's beginning service record. The tread-life
        // reminder is always sent, even when all its values are null.
        val requestData = AddTiresRequestData(
            this.tireSet.numberOfTires(),
            beginServiceRecord.date().formatDateShort(),
            TreadLifeReminder(
                Distance(mi = this.tireSet.reminderMiles(), km = this.tireSet.reminderKm()),
                this.tireSet.reminderYears()
            ),
            warranty,
            notes = this.tireSet.notes(),
            specifications = tires
        )
        val response = runBlocking {
            if (isAddTires) {
                apiService.addTireSet(vehicleId, requestData)
            } else {
                // The qualified this refers to the field, because a local val named tireSet
                // shadows it here.
                apiService.updateTireSet(vehicleId, this@TireSetCreateEditJob.tireSet.serverId(), requestData)
            }
        }
        var displayRecord: VehicleRecord? = null
        // On success the server id returned in the body is written onto the field and saved, so a
        // later run of the same tire set updates it and does not add it again.
        if (response.isSuccessful && response.body() != null) {
            val displayRecordItem = response.body()?.displayRecord
            response.body()?.let {
                this.tireSet = this.tireSet.withServerId(it.id)
                datamodelProvider.get().insertOrUpdateTireSet(this.tireSet)
            }
            // The display record is converted with the vehicle's id and its metric flag.
            displayRecord = displayRecordItem?.toUIObject(vehicle.id(), vehicle.metric())
        }
        if (displayRecord != null) {
            // The record is given the tire set's record local id before it is saved, and the
            // record URI is notified only when the save returns a positive result.
            displayRecord = displayRecord.withLocalId(this.tireSet.recordLocalId())
            if (displayRecord != null &&
                databaseHelperProvider.get().saveVehicleRecord(displayRecord) > 0
            ) {
                notifyUriChanged(VehicleContentProvider.getRecordUri(vehicle.id()))
            }
        }

        // The full vehicle reload is optional and depends on the constructor flag.
        if (refreshVehicle) {
            refreshFullVehicle()
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        // With no old version, the tire set was newly created, so its local row is deleted;
        // otherwise the old version is written back over the edit.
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
     * The field is mutable so onRun can replace it with copies that carry the server id; it starts
     * as the constructor argument.
     */
    private var tireSet: TireSet = tireSet

}
