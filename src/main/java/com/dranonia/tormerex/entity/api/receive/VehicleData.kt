/*
 * Turns one vehicle record received from the API into the app's UI model (FullVehicle). toUIObject
 * first builds the domain Vehicle from the scalar fields and the attribute list, then attaches
 * converted dashboard events, both shop lists and the display records. The metric flag decides, in
 * every conversion, whether the kilometre or the mile variant of a distance is used. The MD5 kept
 * through ResponseWithMD5 is never part of the received data; it is set separately and handed to
 * the FullVehicle.
 */
package com.dranonia.tormerex.entity.api.receive

import com.dranonia.tormerex.entity.common.FullDashboardEvent
import com.dranonia.tormerex.entity.common.FullServiceShop
import com.dranonia.tormerex.entity.common.FullVehicle
import com.dranonia.tormerex.entity.common.type.DashboardEventType
import com.dranonia.tormerex.entity.common.type.OdometerSourceType
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.util.Utils
import app.logging.AppLogger
import java.util.Arrays
import java.util.Date
import kotlin.jvm.Transient

class VehicleData : ResponseWithMD5 {

    var id: Long = 0
    var vin: String? = null
    var make: String? = null
    var model: String? = null
    var year: String? = null
    var nickname: String? = null
    var socialSharingDescription: String? = null
    /**
     * Scanned by vehicleUIObject to fill notes, repair-cost postal code, fuel efficiency, fuel
     * type, sort order, license plate and the HBV flag.
     */
    var attributes: Array<VehicleAttributeData>? = null
    var lastOdoSource: OdometerSourceType? = null
    var alertCount: Int = 0
    var postalCode: String? = null
    var numberOfRecallRecords: Int = 0
    var numberOfServiceRecords: Int = 0
    /**
     * Must be non-null before toUIObject is called, because vehicleUIObject dereferences it with
     * !!.
     */
    var serviceScheduleIdentifier: ServiceScheduleIdentifierReceive? = null
    var submodelSelected: Boolean = false
    var recallDataDisplayable: Boolean = false
    /**
     * When true, odometer, avgMileagePerYear and the last odometer reading use the km fields, and
     * events and records are converted as metric.
     */
    var metric: Boolean = false
    var events: Array<DashboardEventData>? = null
    var avgDistanceSource: OdometerSourceType? = null
    var lastOdoDate: Date? = null
    var estimatedCurrentMileage: Int = 0
    var estimatedCurrentKm: Int = 0
    var vehiclePhotos: Array<VehiclePhotoData>? = null
    var avgKmPerYear: Int = 0
    var avgMilesPerYear: Int = 0
    var lastOdoKm: Int = 0
    var lastOdoMileage: Int = 0
    var hasSubmodels: Boolean = false
    var pickListShops: Array<ShopData>? = null
    var suggestedShops: Array<ShopData>? = null
    var displayRecords: Array<DisplayServiceRecordData>? = null
    /**
     * The JVM field is transient, so serializers that skip transient fields leave it out; it is
     * filled only through setMD5.
     */
    @Transient
    private var md5: String? = null
    var wellMaintainedBadge: VehicleWellMaintainedData? = null

    /**
     * Yields null for a null or empty events array. sortBy reorders the events array in place, so
     * the order stays changed after this getter runs.
     */
    private val dashboardEventsUIObjects: Array<FullDashboardEvent>?
        get() {
            val events = events
            if (events.isNullOrEmpty()) return null
            val uiObjects = ArrayList<FullDashboardEvent>(events.size)

            // Tire rotation is ordered after new tires mounted so the mounted event can take its due data
            events.sortBy {
                // The sort key swaps the ordinals of TIR and TIR_MOUNTED, so each sorts in the
                // other's place. An event with a null type gets a null key, sorts first and is
                // skipped by the loop below.
                when (it.type) {
                    DashboardEventType.TIR -> DashboardEventType.TIR_MOUNTED.ordinal
                    DashboardEventType.TIR_MOUNTED -> DashboardEventType.TIR.ordinal
                    else -> it.type?.ordinal
                }
            }
            // These carry the most recent tire-rotation event's state forward. A new-tires-mounted
            // event that comes before any rotation gets a null due date, 0 percent and trackable
            // false.
            var nextDueDate: Date? = null
            var isOverdue = false
            var isTrackable = false
            events.forEach {
                if (it.type != null) {
                    val uiObject = it.toUIObject(id, metric)
                    val event = uiObject.event
                    val type = event.type()
                    if (type.isTireRotation()) {
                        nextDueDate = event.nextDueDate()
                        isOverdue = event.isOverdue
                        isTrackable = event.trackable()
                    }
                    if (type.isNewTiresMounted()) {
                        // Percent complete is forced to exactly 100 when the carried rotation was
                        // overdue, otherwise 0; it is never interpolated.
                        uiObject.event = event
                                .withNextDueDate(nextDueDate)
                                .withPercentComplete(if (isOverdue) 100 else 0)
                                .withTrackable(isTrackable)
                    }
                    uiObjects.add(uiObject)
                }
            }
            return uiObjects.toTypedArray()
        }

    /**
     * A null input gives null, but an empty input gives an empty array. This differs from
     * dashboardEventsUIObjects, which turns empty into null.
     */
    private fun getServiceShopsUIObjects(shopData: Array<ShopData>?): Array<FullServiceShop>? {
        return if (shopData != null) {
            Array(shopData.size) { i -> shopData[i].toUIObject() }
        } else {
            null
        }
    }

    /**
     * Each attribute matches at most one `when` branch, the first true one. A later attribute of
     * the same kind overwrites an earlier one, except the electric and ForLife flags, which are
     * only ever set to true.
     */
    private val vehicleUIObject: Vehicle
        get() {
            var isHbvAttributeFound = false
            var isHbvEnabled = false
            var repairCostsPostalCode: String? = null
            var vehicleNotes: String? = null
            var vehicleFuelEfficiency = 0f
            var vehicleElectricFuelType = false
            var vehicleSortOrder = 0
            var vehicleDranoniaForLife = false
            var vehicleLicensePlate: String? = null
            attributes?.forEach {
                val value = it.fieldValue
                when {
                    it.isRepairCostsPostalCode -> repairCostsPostalCode = value
                    it.isNotes -> vehicleNotes = value
                    // Fuel efficiency keeps only positive parsed values. For example, "0" or an
                    // unparsable value leaves it at 0f.
                    it.isFuelEfficiency && !value.isNullOrEmpty() -> {
                        val tempFuelEfficiency = Utils.parseFloat(value, true)
                        AppLogger.d("getVehicleUIObject: id=%d & tempFuelEfficiency=%.1f", id, tempFuelEfficiency)
                        if (tempFuelEfficiency > 0) vehicleFuelEfficiency = tempFuelEfficiency
                    }
                    it.isFuelType && it.isElectricFuelType -> vehicleElectricFuelType = true
                    // A null value counts as 0. Non-numeric text makes Integer.valueOf throw
                    // NumberFormatException.
                    it.isSortOrder -> vehicleSortOrder = Integer.valueOf(value ?: "0")
                    it.isCfx4Life -> vehicleDranoniaForLife = true
                    it.isLicensePlate -> vehicleLicensePlate = value
                    it.isHbvEnabledAttribute -> {
                        isHbvEnabled = it.isHbvEnabled
                        isHbvAttributeFound = true
                    }
                }
                AppLogger.d("getVehicleUIObject: id=%d & licensePlate=%s",
                        id, vehicleLicensePlate)
                AppLogger.d("getVehicleUIObject: id=%d & isHbvEnabled=true", id)
            }

            // Without an HBV attribute, the result comes from Vehicle.isOlderThan18Months on year.
            // An attribute that is present always wins, even when it says false.
            val isHbvEnabledResult = if (!isHbvAttributeFound) Vehicle.isOlderThan18Months(year) else isHbvEnabled
            // The repair-cost postal code falls back to postalCode, and the distance source falls
            // back to DRANONIA. An absent badge yields false, false, 0, 0, 0.
            return Vehicle.create(id, vin, make, model, year, nickname, socialSharingDescription, odometer,
                    lastOdoSource, numberOfRecallRecords, numberOfServiceRecords, alertCount, postalCode,
                    repairCostsPostalCode ?: postalCode, submodelSelected, serviceScheduleIdentifier!!.toUIObject(),
                    photoServerId, recallDataDisplayable, metric, avgMileagePerYear,
                    avgDistanceSource ?: OdometerSourceType.DRANONIA,
                    lastOdoDate, if (metric) lastOdoKm else lastOdoMileage, vehicleNotes,
                    vehicleFuelEfficiency, vehicleElectricFuelType, vehicleSortOrder, vehicleDranoniaForLife,
                    vehicleLicensePlate, isHbvEnabledResult,
                    wellMaintainedBadge?.qualifies ?: false,
                    wellMaintainedBadge?.atRisk ?: false,
                    wellMaintainedBadge?.intervalMiles ?: 0,
                    wellMaintainedBadge?.intervalKm ?: 0,
                    wellMaintainedBadge?.intervalMonths ?: 0)
        }

    /**
     * For example, with metric true, estimatedCurrentKm 16093 is returned whatever
     * estimatedCurrentMileage holds.
     */
    private val odometer: Int get() = if (metric) estimatedCurrentKm else estimatedCurrentMileage
    private val avgMileagePerYear: Int get() = if (metric) avgKmPerYear else avgMilesPerYear
    /**
     * Uses the first photo's id, or 0 when there are no photos.
     */
    private val photoServerId: Long
        get() = if (!vehiclePhotos.isNullOrEmpty()) vehiclePhotos!![0].id else 0

    override fun getMD5(): String? = md5

    override fun setMD5(md5: String) {
        this.md5 = md5
    }

    /**
     * Leaves out the shop lists and display records.
     */
    override fun toString(): String {
        return "VehicleData{" +
                "id=" + id +
                ", vin='" + vin + '\'' +
                ", make='" + make + '\'' +
                ", model='" + model + '\'' +
                ", year='" + year + '\'' +
                ", nickname='" + nickname + '\'' +
                ", socialSharingDescription='" + socialSharingDescription + '\'' +
                ", attributes='" + Arrays.toString(attributes) +
                ", lastOdoSource=" + lastOdoSource +
                ", alertCount=" + alertCount +
                ", postalCode='" + postalCode + '\'' +
                ", numberOfRecallRecords=" + numberOfRecallRecords +
                ", numberOfServiceRecords=" + numberOfServiceRecords +
                ", serviceScheduleIdentifier=" + serviceScheduleIdentifier +
                ", submodelSelected=" + submodelSelected +
                ", recallDataDisplayable=" + recallDataDisplayable +
                ", metric=" + metric +
                ", events=" + Arrays.toString(events) +
                ", avgDistanceSource=" + avgDistanceSource +
                ", lastOdoDate=" + lastOdoDate +
                ", estimatedCurrentMileage=" + estimatedCurrentMileage +
                ", estimatedCurrentKm=" + estimatedCurrentKm +
                ", vehiclePhotos=" + Arrays.toString(vehiclePhotos) +
                ", avgKmPerYear=" + avgKmPerYear +
                ", avgMilesPerYear=" + avgMilesPerYear +
                ", lastOdoKm=" + lastOdoKm +
                ", lastOdoMileage=" + lastOdoMileage +
                ", hasSubmodels=" + hasSubmodels +
                ", wellMaintainedBadge=" + wellMaintainedBadge +
                ", md5='" + md5 + '\'' +
                '}'
    }

    /**
     * The vehicle is built first, then the lists are attached. The events getter sorts events in
     * place, so repeated calls see an already sorted array. vehicleRecords stays null when
     * displayRecords is null.
     */
    fun toUIObject(isCached: Boolean): FullVehicle {
        val vehicle = FullVehicle(vehicleUIObject, isCached, md5)
        vehicle.dashboardEvents = dashboardEventsUIObjects
        vehicle.pickListShops = getServiceShopsUIObjects(pickListShops)
        vehicle.suggestedShops = getServiceShopsUIObjects(suggestedShops)
        vehicle.vehicleRecords = displayRecords?.map { return@map it.toUIObject(id, metric) }?.toTypedArray()
        return vehicle
    }
}
