/*
 * Turns a vehicle response into UI objects for the app. The `metric` flag picks the kilometre or
 * mile copy of each paired distance field. getVehicleUIObject scans the attribute list into local
 * settings and passes them, with the plain fields, to Vehicle.create. toUIObject wraps that
 * Vehicle and adds dashboard events, shop lists, service records and co-branding. Building the
 * dashboard events sorts `events` in place and copies tire-rotation state onto the new-tires
 * event.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.CoBrandShopUIObject
import com.dranonia.entities.common.DashboardEventUIObject
import com.dranonia.entities.common.VehicleUIObject
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.util.helper.NumberParseHelper
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VehicleData : ResponseWithMD5 {

    var displayRecords: Array<DisplayServiceRecordData>? = null

    var id = 0L

    var vin: String? = null

    var make: String? = null

    var model: String? = null

    var year: String? = null

    var nickname: String? = null

    var attributes: Array<VehicleAttributeData>? = null

    var postalCode: String? = null

    var numberOfRecallRecords = 0

    var socialSharingDescription: String? = null

    var numberOfServiceRecords = 0

    var serviceScheduleIdentifier: ServiceScheduleIdentifierReceive? = null

    var submodelSelected = false

    var recallDataDisplayable = false

    /**
     * Selects km or miles in avgMileagePerYear, odometer and the last odometer reading, and is
     * passed down when records and events are converted.
     */
    var metric = false

    var isFreeVHREligible: Boolean? = null

    var events: Array<DashboardEventData>? = null

    var avgDistanceSource: OdometerSourceType? = null

    var lastOdoDate: Date? = null

    var createDate: Date? = null

    /**
     * The paired km and mile fields below are private and are only read through the metric-based
     * getters and the last-reading choice in getVehicleUIObject.
     */
    private var estimatedCurrentMileage = 0

    private var estimatedCurrentKm = 0

    var lastOdoSource: OdometerSourceType? = null

    private var vehiclePhotos: Array<VehiclePhotoData>? = null

    private var avgKmPerYear = 0

    private var avgMilesPerYear = 0

    private var lastOdoKm = 0

    private var lastOdoMileage = 0

    var shops: VehicleShopsData? = null

    var alertCount = 0

    var pickListShops: Array<ShopData>? = null

    var suggestedShops: Array<ShopData>? = null

    var gasTracker: GasTrackerDashboardData? = null

    var wellMaintainedBadge: VehicleWellMaintainedData? = null

    var lastOwnershipDate: Date? = null

    private var dashboardStrength = 0

    private var majorServiceEvent: MajorServiceEventData? = null

    /**
     * Marked transient, so serializers that honor the modifier skip it; it is read and written
     * through mD5.
     */
    @Transient
    private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    /**
     * Example: with metric true, avgKmPerYear 16000 and avgMilesPerYear 10000, this returns 16000.
     */
    private val avgMileagePerYear: Int
        get() = if (metric) {
            avgKmPerYear
        } else {
            avgMilesPerYear
        }

    private val odometer: Int
        get() = if (metric) {
            estimatedCurrentKm
        } else {
            estimatedCurrentMileage
        }

    /**
     * Each attribute runs only the first `when` branch that matches it, so a later attribute of
     * the same kind overwrites an earlier one. Settings with no attribute keep the defaults
     * declared here.
     */
    private fun getVehicleUIObject(compCode: String?): Vehicle {

        // Shadows the `postalCode` property; both are passed to Vehicle.create.
        var postalCode: String? = null
        var notes: String? = null
        var fuelEfficiency = 0.0f
        var electricFuelType = false
        var sortOrder = 0
        var hasServicesForVoice = false
        var licensePlate: String? = null
        var isHbvEnabled = false
        var changeOfOwnershipDate: Date? = null
        var isVehicleActive = false
        var isHbvEnabledOverridden = false
        var hasEmissionsTrackingChosen = false
        var hasSafetyTrackingChosen = false

        attributes?.forEach {

            when {
                it.isRepairCostsPostalCode -> {
                    postalCode = it.fieldValue
                }
                it.isNotes -> {
                    notes = it.fieldValue
                }
                // A parsed value of zero or less is ignored, so fuelEfficiency stays 0.0f.
                it.isFuelEfficiency && !it.fieldValue.isNullOrEmpty() -> {
                    val tempFuelEfficiency = NumberParseHelper.parseFloat(it.fieldValue!!, true)
                    Timber.d("getVehicleUIObject: id=$id & tempFuelEfficiency=$tempFuelEfficiency")
                    if (tempFuelEfficiency > 0.0f)
                        fuelEfficiency = tempFuelEfficiency
                }
                // Only ever set to true; no attribute turns it back off.
                it.isFuelType && it.isElectricFuelType -> {
                    electricFuelType = true
                }
                it.isSortOrder -> {
                    // A null value counts as "0"; a non-numeric value makes toInt throw
                    // NumberFormatException.
                    sortOrder = (it.fieldValue ?: "0").toInt()
                }
                it.isCfx4Life -> {
                    hasServicesForVoice = true
                }
                it.isLicensePlate -> {
                    licensePlate = it.fieldValue
                }
                // The override flag makes the attribute's value win over the year default below,
                // even when that value is false.
                it.isHbvEnabledAttribute -> {
                    isHbvEnabled = it.isHbvEnabled
                    isHbvEnabledOverridden = true
                }
                it.isChangeOfOwnershipDate -> {
                    // Throws if the value is null or does not fit the pattern in
                    // getDateFromString.
                    changeOfOwnershipDate = getDateFromString(it.fieldValue!!)
                }
                it.isVehicleActive -> {
                    // The match ignores case; Locale.ROOT keeps the lowercasing the same whatever
                    // the device locale.
                    isVehicleActive = it.fieldValue!!.lowercase(Locale.ROOT) == "active"
                }
                it.isEmissionTracking && !it.fieldValue.isNullOrEmpty() -> {
                    // Only the exact lowercase string "true" gives true; "TRUE" gives false.
                    hasEmissionsTrackingChosen = it.fieldValue == "true"
                }

                it.isSafetyTracking && !it.fieldValue.isNullOrEmpty() -> {
                    hasSafetyTrackingChosen = it.fieldValue == "true"
                }
            }
            Timber.d("getVehicleUIObject: id=$id & licensePlate=$licensePlate")
            Timber.d("getVehicleUIObject: id=$id & isHbvEnabled=true")
        }

        // Without an explicit attribute, the default depends on the model year
        if (!isHbvEnabledOverridden) {
            isHbvEnabled = Vehicle.isHbvEnabledForYear(year)
        }

        // The arguments are positional, so their order must match Vehicle.create. The second
        // postal code is the attribute's if one was set, else the property's. avgDistanceSource
        // falls back to DRANONIA. The shop name comes from the service location keyed by compCode,
        // or is null when that entry is missing. Badge values default to false or 0 when there is
        // no badge.
        return Vehicle.create(
                id,
                vin,
                make,
                model,
                year,
                nickname,
                socialSharingDescription,
                odometer,
                lastOdoSource,
                numberOfRecallRecords,
                numberOfServiceRecords,
                alertCount,
                this.postalCode,
                postalCode ?: this.postalCode,
                submodelSelected,
                serviceScheduleIdentifier?.toUIObject(),
                photoServerId,
                recallDataDisplayable,
                metric,
                avgMileagePerYear,
                avgDistanceSource ?: OdometerSourceType.DRANONIA,
                lastOdoDate,
                createDate,
                if (metric) lastOdoKm else lastOdoMileage,
                notes,
                fuelEfficiency,
                electricFuelType,
                sortOrder,
                hasServicesForVoice,
                shops?.serviceLocations?.get(compCode)?.companyName,
                licensePlate,
                isHbvEnabled,
                lastOwnershipDate,
                changeOfOwnershipDate,
                isVehicleActive,
                wellMaintainedBadge?.qualifies ?: false,
                wellMaintainedBadge?.atRisk ?: false,
                wellMaintainedBadge?.intervalMiles ?: 0,
                wellMaintainedBadge?.intervalKm ?: 0,
                wellMaintainedBadge?.intervalMonths ?: 0,
                dashboardStrength,
                null,
                majorServiceEvent?.label,
                majorServiceEvent?.interval ?: 0,
                hasEmissionsTrackingChosen,
                hasSafetyTrackingChosen,
                gasTracker?.lastRecordDate,
                gasTracker?.fuelEfficiency ?: 0f,
                isFreeVHREligible ?: false,
                false,
                false,
                null,
                false,
                null
        )
    }

    /**
     * Returns the first photo's id, or 0 when there are no photos or that id is null.
     */
    private val photoServerId: Long
        get() = if (!vehiclePhotos.isNullOrEmpty()) vehiclePhotos?.get(0)?.id ?: 0L else 0L

    /**
     * Lists only some of the fields; the shops, gas tracker, display records and events differ in
     * coverage.
     */
    override fun toString(): String {
        return "VehicleData{" +
                "id=" + id +
                ", vin='" + vin + '\''.toString() +
                ", make='" + make + '\''.toString() +
                ", model='" + model + '\''.toString() +
                ", year='" + year + '\''.toString() +
                ", nickname='" + nickname + '\''.toString() +
                ", socialSharingDescription='" + socialSharingDescription + '\''.toString() +
                ", attributes='" + Arrays.toString(attributes) +
                ", lastOdoSource=" + lastOdoSource +
                ", alertCount=" + alertCount +
                ", postalCode='" + postalCode + '\''.toString() +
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
                ", wellMaintainedBadge=" + wellMaintainedBadge +
                ", dashboardStrength=" + dashboardStrength +
                ", majorServiceEvent=" + majorServiceEvent +
                ", md5='" + md5 + '\''.toString() +
                '}'.toString()
    }

    /**
     * Inside apply, `this` is the VehicleUIObject. The same-named shop lists therefore need
     * `this@VehicleData`, or they would read the UI object's own fields. `vehicle.id()` reads the
     * Vehicle just built.
     */
    fun toUIObject(compCode: String? = null) = VehicleUIObject(getVehicleUIObject(compCode), md5).apply {
        // Has the side effect of reordering this object's `events` array.
        dashboardEvents = getDashboardEventsUIObjects()
        pickListShops = getServiceShopsUIObjects(this@VehicleData.pickListShops)
        suggestedShops = getServiceShopsUIObjects(this@VehicleData.suggestedShops)
        serviceRecords = displayRecords?.map {
            Pair(it.toUIObject(id = this@VehicleData.id, isMetric = metric), it.getVehicleRecordOperations(vehicle.id()))
        }
        coBranding = getCoBrandingShopsUIObjects(coBrandShopData = this@VehicleData.shops?.cobrands, allFullShops = this@VehicleData.shops?.serviceLocations)
    }

    /**
     * Keeps the input order: a null array gives null and an empty array gives an empty one.
     */
    private fun getServiceShopsUIObjects(shops: Array<ShopData>?) =
        if (shops != null) Array(shops.size) { shops[it].toUIObject() } else null

    /**
     * The pattern matches the text of java.util.Date.toString(). The English locale lets the day
     * and month names parse on any device locale, and a new formatter is made on each call because
     * SimpleDateFormat is not thread-safe. Throws ParseException if the text does not match.
     */
    private fun getDateFromString(string: String): Date? {
        val dateFormat = "EE MMM dd HH:mm:ss zzz yyyy"
        val usLocale = Locale.ENGLISH
        val simpleDateFormat = SimpleDateFormat(dateFormat, usLocale)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("America/Chicago")
        return simpleDateFormat.parse(string)
    }

    /**
     * Both inputs must be non-null or the result is null. A null compCode throws from `!!`, and a
     * compCode missing from the map makes getValue throw NoSuchElementException.
     */
    private fun getCoBrandingShopsUIObjects(coBrandShopData: Array<CoBrandShopData>?, allFullShops: Map<String, ShopData>?) =
            if (coBrandShopData != null && allFullShops != null) {
                Array(coBrandShopData.size) {
                    CoBrandShopUIObject(coBrandShopData[it].compCode, allFullShops.getValue(coBrandShopData[it].compCode!!).toUIObject(), coBrandShopData[it].type)
                }
            } else {
                null
            }

    private fun getDashboardEventsUIObjects(): Array<DashboardEventUIObject>? {
        // Null and empty both give null rather than an empty array.
        if (events.isNullOrEmpty()) {
            return null
        }

        val list = ArrayList<DashboardEventUIObject>(events!!.size)

        // Tire rotation and new tires swap places so that the rotation is handled first
        if (events!!.size > 1) {
            // sortBy is stable and sorts `events` in place. TIR takes TIR_MOUNTED's ordinal as its
            // key and the reverse. For example, if TIR_MOUNTED has ordinal 2 and TIR has 5, TIR
            // sorts with key 2. An event with a null type gets a null key, which sorts first.
            events!!.sortBy { tt: DashboardEventData ->
                if (tt.type == DashboardEventType.TIR) {
                    DashboardEventType.TIR_MOUNTED.ordinal
                } else if (tt.type == DashboardEventType.TIR_MOUNTED) {
                    DashboardEventType.TIR.ordinal
                } else {
                    tt.type?.ordinal
                }
            }
        }

        // These hold the latest rotation event seen so far and are applied to any new-tires event
        // that follows, which is why the sort above runs first.
        var tireRotationDate: Date? = null
        var tireRotationCount = false
        var isAverage = false

        for (dashboardData in events!!) {
            // Events with no type are skipped, so the result can be shorter than `events`, or
            // empty but not null.
            dashboardData.type ?: continue
            val eventUi = dashboardData.toUIObject(id = id, isMetric = metric)
            val event = eventUi.dashboardEvent

            if (event.type().isTireRotation) {
                tireRotationDate = event.date()
                tireRotationCount = event.isCompleted()
                isAverage = event.isAverage()
            }

            if (event.type().isNewTiresMounted) {
                // A completed rotation gives 100 percent, otherwise 0. With no earlier rotation
                // event, the date is null, the percentage 0 and the average flag false.
                val rotationPercent = if (!tireRotationCount) 0 else 100
                eventUi.dashboardEvent = event.withDate(tireRotationDate).withPercentComplete(rotationPercent).withAverage(isAverage)
            }

            list.add(eventUi)
        }

        return list.toTypedArray()
    }
}
