/*
 * Holds one stored vehicle as a flat set of nullable values and turns it into the Vehicle domain
 * object. toVehicle copies each field by name into Vehicle's constructor. The nested service
 * schedule and price entities convert through their own to-methods. Two further values are
 * assigned after construction. Nothing is cached: each call builds a new Vehicle from the entity's
 * current values, including the var fields, which can be reassigned on an instance between calls.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.OperationState
import java.util.Date

/**
 * Every constructor field is nullable, so an instance can be created from a partial row, and the
 * non-null requirements only take effect in toVehicle. Most fields are val, but the onboarding
 * dialog date, dashboard strength, major service label and interval, and the two tracking-disabled
 * flags are var. vhrHtml and vhrLink are not passed to Vehicle's constructor and reach it only
 * through the apply block in toVehicle.
 */
data class VehicleEntity(
    val id: Long?,
    val vin: String?,
    val make: String?,
    val model: String?,
    val year: String?,
    val nickname: String?,
    val socialSharingDescription: String?,
    val lastOdoSource: OdometerSourceType?,
    val alertCount: Int?,
    val postalCode: String?,
    val repairCostsPostalCode: String?,
    val estimatedCurrentOdometer: Int?,
    val numberOfRecallRecords: Int?,
    val numberOfServiceRecords: Int?,
    val serviceScheduleIdentifier: ServiceScheduleIdentifierEntity?,
    val submodelSelected: Boolean?,
    val recallDataDisplayable: Boolean?,
    val metric: Boolean?,
    val photoState: OperationState?,
    val vehicleState: OperationState?,
    val errorMsg: String?,
    val lastUpdateTime: Long?,
    val photoServerId: Long?,
    val photoUpdateDate: Date?,
    val avgMileagePerYear: Int?,
    val avgMileageSource: OdometerSourceType?,
    val lastOdoDate: Date?,
    val createDate: Date?,
    val lastOdoMileage: Int?,
    val price: VehiclePriceEntity?,
    val notes: String?,
    val fuelEfficiency: Float?,
    val electric: Boolean?,
    val sortOrder: Int?,
    val cfx4Life: Boolean?,
    val cfx4LifeShop: String?,
    val vhrHtml: String?,
    val vhrLink: String?,
    val licensePlate: String?,
    val hbvEnabled: Boolean?,
    val hbvStatus: String?,
    val lastOwnershipDate: Date?,
    val changeOfOwnershipDate: Date?,
    val isVehicleActive: Boolean?,
    val wellMaintainedQualifies: Boolean?,
    val wellMaintainedAtRisk: Boolean?,
    val wellMaintainedIntervalMiles: Int?,
    val wellMaintainedIntervalKm: Int?,
    val wellMaintainedIntervalMonths: Int?,
    var vehicleOnboardingDialogDisplayDate: Date?,
    var dashboardStrength: Int?,
    var majorServiceLabel: String?,
    var majorServiceInterval: Int?,
    var emissionTrackingDisabled: Boolean?,
    var safetyTrackingDisabled: Boolean?,
    val gasTrackerLastRecordDate: Date?,
    val gasTrackerFuelEfficiency: Float?,
    val isFreeVHREligible: Boolean?,
    val hasSubmodels: Boolean?,
    val isTradeInLeadEligible: Boolean?,
    val tradeInLeadToken: String?,
    val isNewTiresMissingInfo: Boolean?,
    val windowStickerUrl: String?,
    val vehicleStatus: String?,
    val dranoniaLastOdoDate: Date?,
    val dranoniaLastOdoMileage: Int?,
    val vinSelectPattern: String?
) {
    // serviceScheduleIdentifier and metric must be non-null: if either is null, the !! operator
    // throws a NullPointerException before any Vehicle is returned. A null id is turned into 0, so
    // an entity with id = null yields a Vehicle whose id is 0. A null price stays null because of
    // the safe call, and toVehiclePrice runs only when a price is present. Every other field is
    // passed through unchanged, nulls included.
    fun toVehicle(): Vehicle {
        // Any new field must be wired in here explicitly, since a field left out keeps whatever
        // default Vehicle gives it.
        return Vehicle(
            id = id ?: 0,
            vin = vin,
            make = make,
            model = model,
            year = year,
            nickname = nickname,
            socialSharingDescription = socialSharingDescription,
            lastOdoSource = lastOdoSource,
            alertCount = alertCount,
            postalCode = postalCode,
            repairCostsPostalCode = repairCostsPostalCode,
            estimatedCurrentOdometer = estimatedCurrentOdometer,
            numberOfRecallRecords = numberOfRecallRecords,
            numberOfServiceRecords = numberOfServiceRecords,
            serviceScheduleIdentifier = serviceScheduleIdentifier!!.toServiceScheduleIdentifier(),
            submodelSelected = submodelSelected,
            recallDataDisplayable = recallDataDisplayable,
            metric = metric!!,
            photoState = photoState,
            vehicleState = vehicleState,
            errorMsg = errorMsg,
            lastUpdateTime = lastUpdateTime,
            photoServerId = photoServerId,
            photoUpdateDate = photoUpdateDate,
            avgMileagePerYear = avgMileagePerYear,
            avgMileageSource = avgMileageSource,
            lastOdoDate = lastOdoDate,
            createDate = createDate,
            lastOdoMileage = lastOdoMileage,
            price = price?.toVehiclePrice(),
            notes = notes,
            fuelEfficiency = fuelEfficiency,
            electric = electric,
            sortOrder = sortOrder,
            cfx4Life = cfx4Life,
            cfx4LifeShop = cfx4LifeShop,
            licensePlate = licensePlate,
            hbvEnabled = hbvEnabled,
            hbvStatus = hbvStatus,
            lastOwnershipDate = lastOwnershipDate,
            changeOfOwnershipDate = changeOfOwnershipDate,
            isVehicleActive = isVehicleActive,
            wellMaintainedQualifies = wellMaintainedQualifies,
            wellMaintainedAtRisk = wellMaintainedAtRisk,
            wellMaintainedIntervalMiles = wellMaintainedIntervalMiles,
            wellMaintainedIntervalKm = wellMaintainedIntervalKm,
            wellMaintainedIntervalMonths = wellMaintainedIntervalMonths,
            vehicleOnboardingDialogDisplayDate = vehicleOnboardingDialogDisplayDate,
            dashboardStrength = dashboardStrength,
            majorServiceLabel = majorServiceLabel,
            majorServiceInterval = majorServiceInterval,
            emissionTrackingDisabled = emissionTrackingDisabled,
            safetyTrackingDisabled = safetyTrackingDisabled,
            gasTrackerLastRecordDate = gasTrackerLastRecordDate,
            gasTrackerFuelEfficiency = gasTrackerFuelEfficiency,
            isFreeVHREligible = isFreeVHREligible,
            hasSubmodels = hasSubmodels,
            isTradeInLeadEligible = isTradeInLeadEligible,
            tradeInLeadToken = tradeInLeadToken,
            isNewTiresMissingInfo = isNewTiresMissingInfo,
            windowStickerUrl = windowStickerUrl,
            vehicleStatus = vehicleStatus,
            dranoniaLastOdoDate = dranoniaLastOdoDate,
            dranoniaLastOdoMileage = dranoniaLastOdoMileage,
            vinSelectPattern = vinSelectPattern
        ).apply {
            // The VHR values are not constructor parameters of Vehicle and are set afterwards
            ownerSourceName = this@VehicleEntity.vhrHtml
            // Inside apply, the Vehicle being built is the innermost receiver. The
            // this@VehicleEntity qualifier makes the value come from this entity rather than from
            // any same-named member of Vehicle. These assignments run after the constructor, so
            // they replace whatever the constructor gave ownerSourceName and ownerSourceId.
            // vhrHtml goes to ownerSourceName, and vhrLink goes to ownerSourceId.
            ownerSourceId = this@VehicleEntity.vhrLink
        }
    }
}
