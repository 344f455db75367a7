/*
 * Converts a remote vehicle response into the app's UI entities. toUIObject builds a FullVehicle
 * from three private builders: getVehicleUIObject for the Vehicle, getDashboardEventsUIObjects for
 * the dashboard events, and getVehicleRecords for display records plus recalls. toUIVehicleObject
 * returns only the Vehicle. Every distance and fuel value follows ownership.metric, choosing km or
 * miles and liters per 100 km or mpg. The optional comp code selects the shop service location
 * whose company name goes on the vehicle.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.EventIntervals
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.common.DashboardEventFull
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.MajorServiceEventStatus
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.OperationState
import com.dranonia.util.resources.TitleCaseFormatter
import timber.log.Timber
import java.util.Date
import java.util.Locale

/**
 * specification, ownership, dashboard and photo have no defaults and must be given. mD5 comes from
 * ResponseWithMD5, is mutable, and is handed on unchanged to the FullVehicle.
 */
data class RemoteVehicleData(
    val odometer: Odometer? = null,
    val specification: Specification,
    val fuelTracker: FuelTracker? = null,
    val tireSets: List<TireSet>? = null,
    val displayRecords: List<DisplayRecordsItem>? = null,
    val ownership: Ownership,
    val service: Service? = null,
    val recall: Recall? = null,
    val shops: Shops? = null,
    val id: Long = 0L,
    val dashboard: Dashboard,
    val status: VehicleStatus = VehicleStatus.ACTIVE,
    val createDate: Date? = null,
    val photo: Photo?,
    override var mD5: String?
) : ResponseWithMD5 {

    /**
     * Returns null when the dashboard has no events, even if newTiresMissingInfo is true, because
     * the empty check runs before the placeholder event is added.
     */
    private fun getDashboardEventsUIObjects(eventIntervalsMap: Map<DashboardEventType, EventIntervals>): Array<DashboardEventFull>? {
        // A mutable copy lets the placeholder be added and the list be sorted without changing
        // dashboard.events.
        val dashboardEvents = dashboard.events.toMutableList()
        if (dashboardEvents.isEmpty()) return null
        val uiObjects = ArrayList<DashboardEventFull>(dashboardEvents.size)
        // Adds a TIR_MOUNTED placeholder with ENABLED_NO_DATA status. Comparing with true treats a
        // null flag as false.
        if (dashboard.newTiresMissingInfo == true) {
            dashboardEvents.add(
                EventsItem(
                    eventType = DashboardEventType.TIR_MOUNTED,
                    status = EnabledStatus.ENABLED_NO_DATA
                )
            )
        }
        // sort by order, with TIR and TIR_MOUNTED swapped
        dashboardEvents.sortBy {
            // For TIR and TIR_MOUNTED the sort key comes from the entities enum's ordinals, while
            // every other event uses its own enum's ordinal, so the final order depends on both
            // enums.
            when (it.eventType) {
                DashboardEventType.TIR -> com.dranonia.entities.common.type.DashboardEventType.TIR_MOUNTED.ordinal
                DashboardEventType.TIR_MOUNTED -> com.dranonia.entities.common.type.DashboardEventType.TIR.ordinal
                else -> it.eventType.ordinal
            }
        }

        // These values carry the tire rotation state forward to the new-tires event. If no
        // rotation event sorts before it, that event gets a null date, interval 0 and enabled
        // false.
        var rotationDate: Date? = null
        var isTireRotationOverdue = false
        var isTireRotationEnabled = false
        dashboardEvents.forEach { eventsItem ->
            val eventUI = eventsItem.toUIObject(
                this.id,
                this.displayRecords,
                eventIntervalsMap,
                ownership.metric
            )
            val event = eventUI.event
            // If several events report tire rotation, the last one processed sets the carried
            // values.
            if (event.type().isTireRotation) {
                rotationDate = event.nextDueDate()
                isTireRotationOverdue = event.isPercentOverdue
                isTireRotationEnabled = event.trackable()
            }
            if (event.type().isNewTiresMounted) {
                // The interval is encoded as 100 when rotation is overdue and 0 otherwise. For
                // example, an overdue rotation due on some date gives the new-tires event that
                // date, interval 100 and the rotation's trackable flag.
                eventUI.event =
                    event
                        .withDate(rotationDate)
                        .withInterval(if (isTireRotationOverdue) 100 else 0)
                        .withEnabled(isTireRotationEnabled)
            }
            uiObjects.add(eventUI)
        }
        return uiObjects.toTypedArray()
    }

    /**
     * A display record is dropped when its toUIObject returns null. Each kept record is paired
     * with its operations for the same vehicle id.
     */
    private fun getVehicleRecords(id: Long): List<Pair<VehicleRecord, List<VehicleRecordOperation>>> {
        val vehicleRecords = this.displayRecords?.mapNotNull { displayRecord ->
            displayRecord.toUIObject(id, ownership.metric)?.let { Pair(it, displayRecord.getVehicleRecordOperations(id)) }
        }?.toMutableList() ?: mutableListOf()

        // Recalls without a vhdbId, or whose conversion returns null, are skipped. Recalls carry
        // no operations, so each is paired with an empty list.
        val vehicleRecalls = recall?.details?.filter { it.vhdbId != null }?.mapNotNull { it.toUIObject(id)?.let { r -> Pair(r, emptyList<VehicleRecordOperation>()) } }

        // Recalls are appended after any display records, including when there are no display
        // records.
        if (vehicleRecalls != null && vehicleRecalls.isNotEmpty()) {
            vehicleRecords.addAll(vehicleRecalls)
        }
        return vehicleRecords
    }

    /**
     * eventIntervalsMap affects only the dashboard events, and compCode affects only the service
     * location name inside the Vehicle.
     */
    fun toUIObject(compCode: String? = null, eventIntervalsMap: Map<DashboardEventType, EventIntervals>): FullVehicle {
        val fullVehicle = FullVehicle(getVehicleUIObject(compCode), mD5)
        fullVehicle.dashboardEvents = getDashboardEventsUIObjects(eventIntervalsMap)
        fullVehicle.vehicleRecords = getVehicleRecords(this.id)
        return fullVehicle
    }

    fun toUIVehicleObject(compCode: String? = null): Vehicle = getVehicleUIObject(compCode)

    /**
     * Returns null when there is no major service event. Completed takes precedence; otherwise the
     * current odometer is compared with the interval in the same units. For example, interval
     * 60000 with odometer 45000 gives DUE_SOON, and odometer 60000 or more gives OVERDUE.
     */
    private fun getMajorServiceLabel(estimatedCurrentOdometer: Int): String? {
        if (dashboard.majorServiceEvent == null) return null
        return if(dashboard.majorServiceEvent.isCompleted) {
            MajorServiceEventStatus.COMPLETED.labelName
        } else {
            if (estimatedCurrentOdometer < dashboard.majorServiceEvent.interval) {
                MajorServiceEventStatus.DUE_SOON.labelName
            } else {
                MajorServiceEventStatus.OVERDUE.labelName
            }
        }
    }

    private fun getVehicleUIObject(compCode: String?): Vehicle {
        // One flag drives every unit choice below, including both odometer values and the yearly
        // average.
        val metric = ownership.metric

        // A missing tracker or value, or any value of 0 or less, leaves fuelEfficiency at 0f. For
        // example, mpg -1.0 becomes 0f, and 24.5 becomes 24.5f.
        val tempFuelEfficiency = if (metric) fuelTracker?.fuelEfficiency?.Lp100km else fuelTracker?.fuelEfficiency?.mpg
        var fuelEfficiency = 0f
        if (tempFuelEfficiency != null) {
            Timber.d("getVehicleUIObject: id=$id & tempFuelEfficiency=$tempFuelEfficiency")
            // only positive values count as a known efficiency
            if (tempFuelEfficiency > 0.0) {
                fuelEfficiency = tempFuelEfficiency.toFloat()
            }
        }

        // Only the first EMISSION event is checked. A missing event counts as not disabled because
        // a null status never equals DISABLED_BY_USER.
        val emissionTrackingDisabled = dashboard.events.firstOrNull { it.eventType == DashboardEventType.EMISSION }?.status == EnabledStatus.DISABLED_BY_USER
        val safetyTrackingDisabled = dashboard.events.firstOrNull { it.eventType == DashboardEventType.SAFETY }?.status == EnabledStatus.DISABLED_BY_USER
        Timber.d("getVehicleUIObject: id=$id & emissionTrackingDisabled=$emissionTrackingDisabled")
        Timber.d("getVehicleUIObject: id=$id & safetyTrackingDisabled=$safetyTrackingDisabled")

        // Any missing odometer part becomes 0 in the chosen unit. The estimate also feeds the
        // major service label, so a missing odometer with an uncompleted event and a positive
        // interval gives DUE_SOON.
        val estimatedCurrentOdometer = if (metric) odometer?.estimatedCurrent?.km ?: 0 else odometer?.estimatedCurrent?.mi ?: 0
        // This one value is used as the vehicle's last odometer reading and as the input to the
        // hbv price conversion, so both stay in the same unit.
        val lastMileValue = if (metric) odometer?.lastOdo?.km ?: 0 else odometer?.lastOdo?.mi ?: 0

        // The repair-cost postal code falls back to the ownership postal code. The electric check
        // ignores case. The loyalty flag is set when either dranonia4Life or shopLoyalty is
        // non-empty.
        return Vehicle.create(
            id,
            specification.vin,
            TitleCaseFormatter.formatTitle(specification.make),
            TitleCaseFormatter.formatTitle(specification.model),
            specification.year?.toString(),
            ownership.nickname,
            null,
            estimatedCurrentOdometer,
            odometer?.lastOdo?.source,
            recall?.details?.filter { it.vhdbId != null }?.size ?: 0,
            displayRecords?.size ?: 0,
            dashboard.alertCount,
            ownership.postalCode,
            service?.repairCostPostalCode ?: ownership.postalCode,
            specification.serviceScheduleIdentifier != null,
            specification.serviceScheduleIdentifier?.toUIObject(),
            photo?.id ?: 0L,
            photo?.lastModifiedDate,
            recall?.displayable ?: false,
            metric,
            0L,
            OperationState.NONE,
            OperationState.NONE,
            null,
            if (metric) odometer?.average?.perYear?.km ?: 0 else odometer?.average?.perYear?.mi ?: 0,
            odometer?.average?.source ?: OdometerSourceType.DRANONIA,
            odometer?.lastOdo?.date,
            createDate,
            lastMileValue,
            dashboard.hbv?.toUIVehiclePrice(lastMileValue),
            ownership.vehicleNotes,
            shops?.serviceLocations?.get(compCode)?.companyName,
            null,
            null,
            fuelEfficiency,
            fuelTracker?.fuelType?.lowercase(Locale.ROOT) == "electric",
            0,
            !ownership.dranonia4Life.isNullOrEmpty() || !ownership.shopLoyalty.isNullOrEmpty(),
            ownership.licensePlateAndState,
            dashboard.hbv?.status == HBVEnabledStatus.ENABLED_BY_DRANONIA || dashboard.hbv?.status == HBVEnabledStatus.ENABLED_BY_USER,
            dashboard.hbv?.status?.value,
            ownership.lastOwnershipDate,
            ownership.changedOwnership,
            status == VehicleStatus.ACTIVE,
            service?.wellMaintainedBadge?.qualifies ?: false,
            service?.wellMaintainedBadge?.atRisk?.let { it.byDistance || it.byTime } ?: false,
            service?.wellMaintainedBadge?.interval?.distance?.mi ?: 0,
            service?.wellMaintainedBadge?.interval?.distance?.km ?: 0,
            service?.wellMaintainedBadge?.interval?.months ?: 0,
            dashboard.strength,
            null,
            getMajorServiceLabel(estimatedCurrentOdometer),
            dashboard.majorServiceEvent?.interval ?: 0,
            emissionTrackingDisabled,
            safetyTrackingDisabled,
            fuelTracker?.lastRecordDate,
            fuelEfficiency,
            dashboard.hasVHR,
            false,
            dashboard.tradeInLead?.isEligible ?: false,
            dashboard.tradeInLead?.token,
            dashboard.newTiresMissingInfo ?: false,
            dashboard.windowStickerUrl,
            status.value,
            odometer?.dranoniaLastOdo?.date,
            if (metric) odometer?.dranoniaLastOdo?.km ?: 0 else odometer?.dranoniaLastOdo?.mi ?: 0,
            specification.serviceScheduleIdentifier?.vinSelectPattern
        )
    }
}
