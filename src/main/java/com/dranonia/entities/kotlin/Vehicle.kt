/*
 * Holds one vehicle's details as an Android Parcelable value and converts it both ways to the
 * AutoValue Vehicle in com.dranonia.entities.autovalue. toAutoValue replaces nullable numbers and
 * flags with defaults before calling createFromAllFields. The companion's fromAutoValue copies the
 * accessors into this constructor and then sets the two owner-source properties. writeToParcel and
 * VehicleParcelCreator.createFromParcel are a matched pair that walk the fields in the same order
 * with the same presence-flag layout, so a change to one must be mirrored in the other. The
 * display properties build labels from nickname, year, make and model, and equals, hashCode and
 * toString cover every primary-constructor field.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.OperationState
import java.util.Date

/**
 * Vehicle information
 */
data class Vehicle(
    val id: Long,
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
    val serviceScheduleIdentifier: ServiceScheduleIdentifier?,
    val submodelSelected: Boolean?,
    val recallDataDisplayable: Boolean?,
    val metric: Boolean,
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
    val price: VehiclePrice?,
    val notes: String?,
    val fuelEfficiency: Float?,
    val electric: Boolean?,
    val sortOrder: Int?,
    val cfx4Life: Boolean?,
    val cfx4LifeShop: String?,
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
    var gasTrackerLastRecordDate: Date?,
    var gasTrackerFuelEfficiency: Float?,
    var isFreeVHREligible: Boolean?,
    var hasSubmodels: Boolean?,
    var isTradeInLeadEligible: Boolean?,
    var tradeInLeadToken: String?,
    var isNewTiresMissingInfo: Boolean?,
    var windowStickerUrl: String?,
    var vehicleStatus: String?,
    var dranoniaLastOdoDate: Date?,
    var dranoniaLastOdoMileage: Int?,
    var vinSelectPattern: String?) : Parcelable {

    // These two are set after construction rather than passed to the constructor, so the
    // data-class copy() leaves them null on the new instance. They are left out of equals,
    // hashCode, toString and the parcel layout, so a Vehicle rebuilt through CREATOR also has both
    // null. fromAutoValue fills them from vhrHtml and vhrLink.
    var ownerSourceName: String? = null
    var ownerSourceId: String? = null

    // Builds the AutoValue Vehicle from every field. Nullable numbers become 0 (0f for the floats)
    // and nullable flags become false, except hbvEnabled and isVehicleActive, which default to
    // true. A vehicle with alertCount null therefore passes the same argument as one with
    // alertCount 0. The nested serviceScheduleIdentifier and price are converted through their own
    // toAutoValue and stay null when absent. Strings, dates and enums are passed unchanged, nulls
    // included.
    fun toAutoValue(): com.dranonia.entities.autovalue.Vehicle {
        // The arguments are positional and follow the parameter order of createFromAllFields, not the order of
        // this constructor. For example, estimatedCurrentOdometer comes before lastOdoSource here.
        // A new field must be inserted at the matching slot.
        return com.dranonia.entities.autovalue.Vehicle.createFromAllFields(
            id,
            vin,
            make,
            model,
            year,
            nickname,
            socialSharingDescription,
            estimatedCurrentOdometer ?: 0,
            lastOdoSource,
            numberOfRecallRecords ?: 0,
            numberOfServiceRecords ?: 0,
            alertCount ?: 0,
            postalCode,
            repairCostsPostalCode,
            submodelSelected ?: false,
            serviceScheduleIdentifier?.toAutoValue(),
            photoServerId,
            photoUpdateDate,
            recallDataDisplayable ?: false,
            metric,
            lastUpdateTime ?: 0,
            photoState,
            vehicleState,
            errorMsg,
            avgMileagePerYear ?: 0,
            avgMileageSource,
            lastOdoDate,
            createDate,
            lastOdoMileage ?: 0,
            price?.toAutoValue(),
            notes,
            cfx4LifeShop,
            ownerSourceName,
            ownerSourceId,
            fuelEfficiency ?: 0f,
            electric ?: false,
            sortOrder ?: 0,
            cfx4Life ?: false,
            licensePlate,
            hbvEnabled ?: true,
            hbvStatus,
            lastOwnershipDate,
            changeOfOwnershipDate,
            isVehicleActive ?: true,
            wellMaintainedQualifies ?: false,
            wellMaintainedAtRisk ?: false,
            wellMaintainedIntervalMiles ?: 0,
            wellMaintainedIntervalKm ?: 0,
            wellMaintainedIntervalMonths ?: 0,
            dashboardStrength ?: 0,
            vehicleOnboardingDialogDisplayDate,
            majorServiceLabel,
            majorServiceInterval ?: 0,
            emissionTrackingDisabled ?: false,
            safetyTrackingDisabled ?: false,
            gasTrackerLastRecordDate,
            gasTrackerFuelEfficiency ?: 0f,
            isFreeVHREligible ?: false,
            hasSubmodels ?: false,
            isTradeInLeadEligible ?: false,
            tradeInLeadToken,
            isNewTiresMissingInfo ?: false,
            windowStickerUrl,
            vehicleStatus,
            dranoniaLastOdoDate,
            dranoniaLastOdoMileage?.toInt() ?: 0,
            vinSelectPattern
        )
    }

    // No make and no (non-blank) model, or a make marked as unknown
    val isUnknownType: Boolean = (make.isNullOrEmpty() && model.isNullOrBlank()) || "Unknown Type" == make

    // True only for a non-null, non-empty nickname. A nickname made of spaces still counts,
    // because the check is isNullOrEmpty and not isNullOrBlank.
    val hasNickname: Boolean
        get() = !nickname.isNullOrEmpty()

    // Prefers the nickname and otherwise falls back to yearMakeAndModel. For example, nickname ""
    // with year "2019", make "Ford" and model "Focus" shows "2019 Ford Focus".
    val displayName: String?
        get() = if (hasNickname) nickname else yearMakeAndModel

    // Joins make and model with a single space, and adds the space only when both parts are
    // present.
    val makeAndModel: String
        get() {
            // isUnknownType is computed once at construction from make and model. Both are val, so
            // the stored value stays in step with them. When it is true, the fixed label replaces
            // any make or model text.
            if (isUnknownType) {
                return "Vehicle: Unknown Type"
            }

            // Both parts are tested with isNullOrEmpty here, while isUnknownType treats a blank
            // model as missing. Make "Honda" with model "Civic" gives "Honda Civic", and make
            // "Honda" with model null gives "Honda". Make null with model "Civic" is not an
            // unknown type, because the model is non-blank, so it gives "Civic".
            val makeMissing = make.isNullOrEmpty()
            val modelMissing = model.isNullOrEmpty()
            return (if (makeMissing) "" else make) +
                    (if (makeMissing || modelMissing) "" else " ") +
                    if (modelMissing) "" else model
        }

    // Puts the year and a space in front of makeAndModel when a year is present. Year "2015", make
    // "Honda" and model "Civic" give "2015 Honda Civic"; with no year the result is just "Honda
    // Civic".
    val yearMakeAndModel: String
        get() {
            // The unknown label is returned on its own, so the year is dropped as well rather than
            // producing "2015 Vehicle: Unknown Type".
            if (isUnknownType) {
                return "Vehicle: Unknown Type"
            }

            val yearMissing = year.isNullOrEmpty()
            // Null and "" are both treated as no year. Year "2015" with make null and model
            // "Civic" gives "2015 Civic", since that pair is not an unknown type.
            return (if (yearMissing) "" else year) +
                    (if (yearMissing) "" else " ") +
                    makeAndModel
        }

    // Returns 0, meaning the parcelled data holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every primary-constructor field in declaration order and ignores ownerSourceName
    // and ownerSourceId. Nullable fields go through Kotlin's ==, so two nulls count as equal,
    // Dates match on their time value, and the nested price and serviceScheduleIdentifier use
    // their own equals. A field added to the constructor has to be added here, in hashCode, in
    // toString and in both parcel methods.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this type test admits only Vehicle instances and rejects null.
        if (other !is Vehicle) return false

        // id is checked first, so a mismatch returns before any string or date comparison runs.
        if (id != other.id) return false
        if (vin != other.vin) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (year != other.year) return false
        if (nickname != other.nickname) return false
        if (socialSharingDescription != other.socialSharingDescription) return false
        if (lastOdoSource != other.lastOdoSource) return false
        if (alertCount != other.alertCount) return false
        if (postalCode != other.postalCode) return false
        if (repairCostsPostalCode != other.repairCostsPostalCode) return false
        if (estimatedCurrentOdometer != other.estimatedCurrentOdometer) return false
        if (numberOfRecallRecords != other.numberOfRecallRecords) return false
        if (numberOfServiceRecords != other.numberOfServiceRecords) return false
        if (serviceScheduleIdentifier != other.serviceScheduleIdentifier) return false
        if (submodelSelected != other.submodelSelected) return false
        if (recallDataDisplayable != other.recallDataDisplayable) return false
        // id and metric are the only non-null fields. Every other field may be null on both sides,
        // and two nulls pass the check.
        if (metric != other.metric) return false
        if (photoState != other.photoState) return false
        if (vehicleState != other.vehicleState) return false
        if (errorMsg != other.errorMsg) return false
        if (lastUpdateTime != other.lastUpdateTime) return false
        if (photoServerId != other.photoServerId) return false
        if (photoUpdateDate != other.photoUpdateDate) return false
        if (avgMileagePerYear != other.avgMileagePerYear) return false
        if (avgMileageSource != other.avgMileageSource) return false
        if (lastOdoDate != other.lastOdoDate) return false
        if (createDate != other.createDate) return false
        if (lastOdoMileage != other.lastOdoMileage) return false
        if (price != other.price) return false
        if (notes != other.notes) return false
        if (fuelEfficiency != other.fuelEfficiency) return false
        if (electric != other.electric) return false
        if (sortOrder != other.sortOrder) return false
        if (cfx4Life != other.cfx4Life) return false
        if (cfx4LifeShop != other.cfx4LifeShop) return false
        if (licensePlate != other.licensePlate) return false
        if (hbvEnabled != other.hbvEnabled) return false
        if (hbvStatus != other.hbvStatus) return false
        if (lastOwnershipDate != other.lastOwnershipDate) return false
        if (changeOfOwnershipDate != other.changeOfOwnershipDate) return false
        if (isVehicleActive != other.isVehicleActive) return false
        if (wellMaintainedQualifies != other.wellMaintainedQualifies) return false
        if (wellMaintainedAtRisk != other.wellMaintainedAtRisk) return false
        if (wellMaintainedIntervalMiles != other.wellMaintainedIntervalMiles) return false
        if (wellMaintainedIntervalKm != other.wellMaintainedIntervalKm) return false
        if (wellMaintainedIntervalMonths != other.wellMaintainedIntervalMonths) return false
        if (vehicleOnboardingDialogDisplayDate != other.vehicleOnboardingDialogDisplayDate) return false
        if (dashboardStrength != other.dashboardStrength) return false
        if (majorServiceLabel != other.majorServiceLabel) return false
        if (majorServiceInterval != other.majorServiceInterval) return false
        if (emissionTrackingDisabled != other.emissionTrackingDisabled) return false
        if (safetyTrackingDisabled != other.safetyTrackingDisabled) return false
        if (gasTrackerLastRecordDate != other.gasTrackerLastRecordDate) return false
        if (gasTrackerFuelEfficiency != other.gasTrackerFuelEfficiency) return false
        if (isFreeVHREligible != other.isFreeVHREligible) return false
        if (hasSubmodels != other.hasSubmodels) return false
        if (isTradeInLeadEligible != other.isTradeInLeadEligible) return false
        if (tradeInLeadToken != other.tradeInLeadToken) return false
        if (isNewTiresMissingInfo != other.isNewTiresMissingInfo) return false
        if (windowStickerUrl != other.windowStickerUrl) return false
        if (vehicleStatus != other.vehicleStatus) return false
        if (dranoniaLastOdoDate != other.dranoniaLastOdoDate) return false
        if (dranoniaLastOdoMileage != other.dranoniaLastOdoMileage) return false
        if (vinSelectPattern != other.vinSelectPattern) return false
        return true
    }

    // Folds in the same fields that equals compares, in the same order, using the 31 multiplier. A
    // null field adds 0, so equal vehicles always get equal hash codes. Worked start: id 5 gives
    // 5, because Long.hashCode folds the high and low 32 bits. vin null then gives 31*5+0 = 155,
    // and make "A" gives 31*155+65 = 4870. Int overflow on longer chains simply wraps.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (vin?.hashCode() ?: 0)
        result = 31 * result + (make?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (socialSharingDescription?.hashCode() ?: 0)
        result = 31 * result + (lastOdoSource?.hashCode() ?: 0)
        result = 31 * result + (alertCount?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (repairCostsPostalCode?.hashCode() ?: 0)
        result = 31 * result + (estimatedCurrentOdometer?.hashCode() ?: 0)
        result = 31 * result + (numberOfRecallRecords?.hashCode() ?: 0)
        result = 31 * result + (numberOfServiceRecords?.hashCode() ?: 0)
        result = 31 * result + (serviceScheduleIdentifier?.hashCode() ?: 0)
        result = 31 * result + (submodelSelected?.hashCode() ?: 0)
        result = 31 * result + (recallDataDisplayable?.hashCode() ?: 0)
        result = 31 * result + metric.hashCode()
        result = 31 * result + (photoState?.hashCode() ?: 0)
        result = 31 * result + (vehicleState?.hashCode() ?: 0)
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        result = 31 * result + (lastUpdateTime?.hashCode() ?: 0)
        result = 31 * result + (photoServerId?.hashCode() ?: 0)
        result = 31 * result + (photoUpdateDate?.hashCode() ?: 0)
        result = 31 * result + (avgMileagePerYear?.hashCode() ?: 0)
        result = 31 * result + (avgMileageSource?.hashCode() ?: 0)
        result = 31 * result + (lastOdoDate?.hashCode() ?: 0)
        result = 31 * result + (createDate?.hashCode() ?: 0)
        result = 31 * result + (lastOdoMileage?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + (fuelEfficiency?.hashCode() ?: 0)
        result = 31 * result + (electric?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        result = 31 * result + (cfx4Life?.hashCode() ?: 0)
        result = 31 * result + (cfx4LifeShop?.hashCode() ?: 0)
        result = 31 * result + (licensePlate?.hashCode() ?: 0)
        result = 31 * result + (hbvEnabled?.hashCode() ?: 0)
        result = 31 * result + (hbvStatus?.hashCode() ?: 0)
        result = 31 * result + (lastOwnershipDate?.hashCode() ?: 0)
        result = 31 * result + (changeOfOwnershipDate?.hashCode() ?: 0)
        result = 31 * result + (isVehicleActive?.hashCode() ?: 0)
        result = 31 * result + (wellMaintainedQualifies?.hashCode() ?: 0)
        result = 31 * result + (wellMaintainedAtRisk?.hashCode() ?: 0)
        result = 31 * result + (wellMaintainedIntervalMiles?.hashCode() ?: 0)
        result = 31 * result + (wellMaintainedIntervalKm?.hashCode() ?: 0)
        result = 31 * result + (wellMaintainedIntervalMonths?.hashCode() ?: 0)
        result = 31 * result + (vehicleOnboardingDialogDisplayDate?.hashCode() ?: 0)
        result = 31 * result + (dashboardStrength?.hashCode() ?: 0)
        result = 31 * result + (majorServiceLabel?.hashCode() ?: 0)
        result = 31 * result + (majorServiceInterval?.hashCode() ?: 0)
        result = 31 * result + (emissionTrackingDisabled?.hashCode() ?: 0)
        result = 31 * result + (safetyTrackingDisabled?.hashCode() ?: 0)
        result = 31 * result + (gasTrackerLastRecordDate?.hashCode() ?: 0)
        result = 31 * result + (gasTrackerFuelEfficiency?.hashCode() ?: 0)
        result = 31 * result + (isFreeVHREligible?.hashCode() ?: 0)
        result = 31 * result + (hasSubmodels?.hashCode() ?: 0)
        result = 31 * result + (isTradeInLeadEligible?.hashCode() ?: 0)
        result = 31 * result + (tradeInLeadToken?.hashCode() ?: 0)
        result = 31 * result + (isNewTiresMissingInfo?.hashCode() ?: 0)
        result = 31 * result + (windowStickerUrl?.hashCode() ?: 0)
        result = 31 * result + (vehicleStatus?.hashCode() ?: 0)
        result = 31 * result + (dranoniaLastOdoDate?.hashCode() ?: 0)
        result = 31 * result + (dranoniaLastOdoMileage?.hashCode() ?: 0)
        result = 31 * result + (vinSelectPattern?.hashCode() ?: 0)
        return result
    }

    // Prints every constructor field as name=value in constructor order and leaves out
    // ownerSourceName and ownerSourceId. Null values print as null.
    override fun toString(): String {
        return "Vehicle(id=$id, vin=$vin, make=$make, model=$model, year=$year, " +
                "nickname=$nickname, socialSharingDescription=$socialSharingDescription, lastOdoSource=$lastOdoSource, " +
                "alertCount=$alertCount, postalCode=$postalCode, repairCostsPostalCode=$repairCostsPostalCode, " +
                "estimatedCurrentOdometer=$estimatedCurrentOdometer, numberOfRecallRecords=$numberOfRecallRecords, " +
                "numberOfServiceRecords=$numberOfServiceRecords, serviceScheduleIdentifier=$serviceScheduleIdentifier, " +
                "submodelSelected=$submodelSelected, recallDataDisplayable=$recallDataDisplayable, metric=$metric, " +
                "photoState=$photoState, vehicleState=$vehicleState, errorMsg=$errorMsg, lastUpdateTime=$lastUpdateTime, " +
                "photoServerId=$photoServerId, photoUpdateDate=$photoUpdateDate, avgMileagePerYear=$avgMileagePerYear, " +
                "avgMileageSource=$avgMileageSource, lastOdoDate=$lastOdoDate, createDate=$createDate, " +
                "lastOdoMileage=$lastOdoMileage, price=$price, notes=$notes, fuelEfficiency=$fuelEfficiency, " +
                "electric=$electric, sortOrder=$sortOrder, cfx4Life=$cfx4Life, cfx4LifeShop=$cfx4LifeShop, " +
                "licensePlate=$licensePlate, hbvEnabled=$hbvEnabled, hbvStatus=$hbvStatus, lastOwnershipDate=$lastOwnershipDate, " +
                "changeOfOwnershipDate=$changeOfOwnershipDate, isVehicleActive=$isVehicleActive, " +
                "wellMaintainedQualifies=$wellMaintainedQualifies, wellMaintainedAtRisk=$wellMaintainedAtRisk, " +
                "wellMaintainedIntervalMiles=$wellMaintainedIntervalMiles, wellMaintainedIntervalKm=$wellMaintainedIntervalKm, " +
                "wellMaintainedIntervalMonths=$wellMaintainedIntervalMonths, vehicleOnboardingDialogDisplayDate=$vehicleOnboardingDialogDisplayDate, " +
                "dashboardStrength=$dashboardStrength, majorServiceLabel=$majorServiceLabel, majorServiceInterval=$majorServiceInterval, " +
                "emissionTrackingDisabled=$emissionTrackingDisabled, safetyTrackingDisabled=$safetyTrackingDisabled, " +
                "gasTrackerLastRecordDate=$gasTrackerLastRecordDate, gasTrackerFuelEfficiency=$gasTrackerFuelEfficiency, " +
                "isFreeVHREligible=$isFreeVHREligible, hasSubmodels=$hasSubmodels, isTradeInLeadEligible=$isTradeInLeadEligible, " +
                "tradeInLeadToken=$tradeInLeadToken, isNewTiresMissingInfo=$isNewTiresMissingInfo, windowStickerUrl=$windowStickerUrl, " +
                "vehicleStatus=$vehicleStatus, dranoniaLastOdoDate=$dranoniaLastOdoDate, dranoniaLastOdoMileage=$dranoniaLastOdoMileage, " +
                "vinSelectPattern=$vinSelectPattern)"
    }

    /** Write the values of the current Vehicle object into the Parcel  */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout used throughout: strings go through writeString, which accepts null itself, and
        // Dates through writeSerializable, which also carries null. Every other nullable value is
        // preceded by an int presence flag: 0 means null and nothing follows, 1 means the value
        // follows. Booleans are stored as 1 or 0, enums as their constant name, and nested objects
        // through their own writeToParcel. createFromParcel reads this exact sequence, so an
        // insertion, removal or reordering must be made the same way in both.
        dest.writeLong(id)
        dest.writeString(vin)
        dest.writeString(make)
        dest.writeString(model)
        dest.writeString(year)
        dest.writeString(nickname)
        dest.writeString(socialSharingDescription)

        // lastOdoSource is a val, so the null check smart-casts it and name can be read without a
        // local copy. Null writes only the int 0; a value writes the int 1 and then the constant's
        // name.
        if (null == lastOdoSource) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(lastOdoSource.name)
        }

        // alertCount 3 is written as two ints, 1 and then 3, while null is the single int 0. The
        // reader takes the flag first and reads the second int only when the flag is non-zero.
        if (null == alertCount) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(alertCount)
        }
        dest.writeString(postalCode)
        dest.writeString(repairCostsPostalCode)
        if (null == estimatedCurrentOdometer) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(estimatedCurrentOdometer)
        }
        if (null == numberOfRecallRecords) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfRecallRecords)
        }
        if (null == numberOfServiceRecords) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfServiceRecords)
        }
        // The nested identifier writes its own fields straight after the flag. The reader hands
        // the parcel to ServiceScheduleIdentifier.CREATOR at the same point, so the two sides must
        // also agree on that nested layout.
        if (null == serviceScheduleIdentifier) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serviceScheduleIdentifier.writeToParcel(dest, flags)
        }
        // A present Boolean takes two ints, the flag 1 and then 1 for true or 0 for false. false
        // is therefore written as [1, 0] and null as [0].
        if (null == submodelSelected) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (submodelSelected) 1 else 0)
        }
        if (null == recallDataDisplayable) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recallDataDisplayable) 1 else 0)
        }
        // metric is non-null, so it is a single int with no presence flag; the reader skips the
        // flag here too.
        dest.writeInt(if (metric) 1 else 0)

        if (null == photoState) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(photoState.name)
        }

        if (null == vehicleState) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(vehicleState.name)
        }

        dest.writeString(errorMsg)

        // lastUpdateTime and photoServerId are Long?, so the flag is followed by a long, which the
        // reader must read with readLong and not readInt.
        if (null == lastUpdateTime) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(lastUpdateTime)
        }

        if (null == photoServerId) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(photoServerId)
        }

        // Dates are written as serialized objects rather than as flagged longs. A null Date is
        // written as a null serializable and read back as null.
        dest.writeSerializable(photoUpdateDate)

        if (null == avgMileagePerYear) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avgMileagePerYear)
        }

        if (null == avgMileageSource) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(avgMileageSource.name)
        }

        dest.writeSerializable(lastOdoDate)
        dest.writeSerializable(createDate)

        if (null == lastOdoMileage) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lastOdoMileage)
        }

        // price writes its own fields after the flag and is read back through VehiclePrice.CREATOR
        // in the same position.
        if (null == price) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }

        dest.writeString(notes)

        // The float follows its flag and is read back with readFloat; gasTrackerFuelEfficiency
        // uses the same pattern further down.
        if (null == fuelEfficiency) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(fuelEfficiency)
        }

        if (null == electric) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (electric) 1 else 0)
        }

        if (null == sortOrder) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortOrder)
        }

        if (null == cfx4Life) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cfx4Life) 1 else 0)
        }

        dest.writeString(cfx4LifeShop)

        dest.writeString(licensePlate)

        // The nullable flag is parcelled as it stands. The default true that toAutoValue gives
        // hbvEnabled plays no part here, so null survives a parcel round trip.
        if (null == hbvEnabled) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hbvEnabled) 1 else 0)
        }

        dest.writeString(hbvStatus)
        dest.writeSerializable(lastOwnershipDate)
        dest.writeSerializable(changeOfOwnershipDate)

        if (null == isVehicleActive) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isVehicleActive) 1 else 0)
        }

        if (null == wellMaintainedQualifies) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wellMaintainedQualifies) 1 else 0)
        }

        if (null == wellMaintainedAtRisk) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (wellMaintainedAtRisk) 1 else 0)
        }

        if (null == wellMaintainedIntervalMiles) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wellMaintainedIntervalMiles)
        }

        if (null == wellMaintainedIntervalKm) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wellMaintainedIntervalKm)
        }

        if (null == wellMaintainedIntervalMonths) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(wellMaintainedIntervalMonths)
        }

        // This var Date needs no local copy, because writeSerializable takes a nullable value and
        // no null check or smart cast is involved.
        dest.writeSerializable(vehicleOnboardingDialogDisplayDate)

        // From here on, var properties are copied into locals before the null check. Kotlin cannot
        // smart-cast a mutable property, since it could change between the check and the use, but
        // it can smart-cast a local. The local also pins one value for both the check and the
        // write.
        val dashboardStrength = this.dashboardStrength
        if (null == dashboardStrength) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dashboardStrength)
        }

        dest.writeString(majorServiceLabel)
        val majorServiceInterval = this.majorServiceInterval
        if (null == majorServiceInterval) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(majorServiceInterval)
        }

        val emissionTrackingDisabled = this.emissionTrackingDisabled
        if (null == emissionTrackingDisabled) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (emissionTrackingDisabled) 1 else 0)
        }

        val safetyTrackingDisabled = this.safetyTrackingDisabled
        if (null == safetyTrackingDisabled) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (safetyTrackingDisabled) 1 else 0)
        }

        dest.writeSerializable(gasTrackerLastRecordDate)

        val gasTrackerFuelEfficiency = this.gasTrackerFuelEfficiency
        if (null == gasTrackerFuelEfficiency) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(gasTrackerFuelEfficiency)
        }

        val isFreeVHREligible = this.isFreeVHREligible
        if (null == isFreeVHREligible) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFreeVHREligible) 1 else 0)
        }

        val hasSubmodels = this.hasSubmodels
        if (null == hasSubmodels) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasSubmodels) 1 else 0)
        }

        val isTradeInLeadEligible = this.isTradeInLeadEligible
        if (null == isTradeInLeadEligible) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTradeInLeadEligible) 1 else 0)
        }

        dest.writeString(tradeInLeadToken)

        val isNewTiresMissingInfo = this.isNewTiresMissingInfo
        if (null == isNewTiresMissingInfo) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNewTiresMissingInfo) 1 else 0)
        }

        dest.writeString(windowStickerUrl)
        dest.writeString(vehicleStatus)

        dest.writeSerializable(dranoniaLastOdoDate)

        // Last flagged field. The reader tests this flag with != 0 instead of == 0, which means
        // the same thing.
        val dranoniaLastOdoMileage = this.dranoniaLastOdoMileage
        if (null == dranoniaLastOdoMileage) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dranoniaLastOdoMileage)
        }

        // Final entry, which is also the final read in createFromParcel. ownerSourceName and
        // ownerSourceId are never written.
        dest.writeString(vinSelectPattern)
    }

    // Rebuilds a Vehicle by reading the parcel in the order writeToParcel wrote it. Each flagged
    // field reads its int flag first and reads the value only when the flag is non-zero, while
    // strings and Dates are read directly. A read that falls out of step shifts every later field
    // onto the wrong bytes.
    class VehicleParcelCreator : Parcelable.Creator<Vehicle> {

        override fun createFromParcel(parcel: Parcel): Vehicle {

            // The id is a plain long with no flag, matching the first writeLong.
            val vehicleId = parcel.readLong()
            val vin = parcel.readString()
            val make = parcel.readString()
            val model = parcel.readString()
            val year = parcel.readString()
            val nickname = parcel.readString()
            val socialSharingDescription = parcel.readString()
            // Enums are rebuilt with valueOf on the stored name. valueOf throws
            // IllegalArgumentException for a name that is not a constant of the enum, and !!
            // throws if the string comes back null.
            val lastOdoSource = if (parcel.readInt() == 0) {
                null
            } else {
                OdometerSourceType.valueOf(parcel.readString()!!)
            }

            val alertCount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val postalCode = parcel.readString()
            val repairCostsPostalCode = parcel.readString()

            val estimatedCurrentOdometer = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val numberOfRecallRecords = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val numberOfServiceRecords = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Hands the nested fields to ServiceScheduleIdentifier.CREATOR, which reads the
            // entries its writeToParcel produced.
            val serviceScheduleIdentifier = if (parcel.readInt() == 0) {
                null
            } else {
                val creator = ServiceScheduleIdentifier.CREATOR
                creator.createFromParcel(parcel)
            }

            // Same flag-then-value pattern as the other Booleans, split over two lines. The flag
            // is read into submodelSelectedTmp first, and the value is read only when that flag is
            // non-zero.
            val submodelSelectedTmp = parcel.readInt()
            val submodelSelected = if (submodelSelectedTmp == 0) null else parcel.readInt() != 0

            val recallDataDisplayable = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            // A non-null Boolean with no flag, where any non-zero int reads as true.
            val metric = parcel.readInt() != 0

            val photoState = if (parcel.readInt() == 0) {
                null
            } else {
                OperationState.valueOf(parcel.readString()!!)
            }

            val vehicleState = if (parcel.readInt() == 0) {
                null
            } else {
                OperationState.valueOf(parcel.readString()!!)
            }

            val errorMsg = parcel.readString()

            // Reads a long after the flag, matching writeLong on the writing side.
            val lastUpdateTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            val photoServerId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }

            // readSerializable returns the deserialized object or null, and the cast to Date?
            // accepts both.
            val photoUpdateDate = parcel.readSerializable() as Date?

            val avgMileagePerYear = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val avgMileageSource = if (parcel.readInt() == 0) {
                null
            } else {
                OdometerSourceType.valueOf(parcel.readString()!!)
            }

            val lastOdoDate = parcel.readSerializable() as Date?
            val createDate = parcel.readSerializable() as Date?

            val lastOdoMileage = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val price = if (parcel.readInt() == 0) {
                null
            } else {
                val creator = VehiclePrice.CREATOR
                creator.createFromParcel(parcel)
            }

            val notes = parcel.readString()

            val fuelEfficiency = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }

            val electric = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val sortOrder = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val cfx4Life = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val cfx4LifeShop = parcel.readString()
            val licensePlate = parcel.readString()

            val hbvEnabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val hbvStatus = parcel.readString()
            val lastOwnershipDate = parcel.readSerializable() as Date?
            val changeOfOwnershipDate = parcel.readSerializable() as Date?

            val isVehicleActive = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wellMaintainedQualifies = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wellMaintainedAtRisk = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val wellMaintainedIntervalMiles = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val wellMaintainedIntervalKm = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val wellMaintainedIntervalMonths = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val vehicleOnboardingDialogDisplayDate = parcel.readSerializable() as Date?

            val dashboardStrength = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val majorServiceLabel = parcel.readString()

            val majorServiceInterval = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val emissionTrackingDisabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val safetyTrackingDisabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val gasTrackerLastRecordDate = parcel.readSerializable() as Date?
            val gasTrackerFuelEfficiency = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            }

            val isFreeVHREligible = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val hasSubmodels = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val isTradeInLeadEligible = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val tradeInLeadToken = parcel.readString()

            val isNewTiresMissingInfo = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            val windowStickerUrl = parcel.readString()
            val vehicleStatus = parcel.readString()
            val dranoniaLastOdoDate = parcel.readSerializable() as Date?

            val dranoniaLastOdoMileage = if (parcel.readInt() != 0) parcel.readInt() else null

            val vinSelectPattern = parcel.readString()

            // The arguments follow the constructor's parameter order, which is also the order in
            // which the values were read. The owner-source properties are not set and stay null.
            return Vehicle(vehicleId, vin, make, model, year, nickname,
                socialSharingDescription, lastOdoSource, alertCount, postalCode, repairCostsPostalCode,
                estimatedCurrentOdometer, numberOfRecallRecords, numberOfServiceRecords,
                serviceScheduleIdentifier, submodelSelected, recallDataDisplayable, metric, photoState,
                vehicleState, errorMsg, lastUpdateTime, photoServerId, photoUpdateDate, avgMileagePerYear,
                avgMileageSource, lastOdoDate, createDate, lastOdoMileage, price, notes, fuelEfficiency,
                electric, sortOrder, cfx4Life, cfx4LifeShop, licensePlate, hbvEnabled, hbvStatus,
                lastOwnershipDate, changeOfOwnershipDate, isVehicleActive, wellMaintainedQualifies,
                wellMaintainedAtRisk, wellMaintainedIntervalMiles, wellMaintainedIntervalKm,
                wellMaintainedIntervalMonths, vehicleOnboardingDialogDisplayDate, dashboardStrength,
                majorServiceLabel, majorServiceInterval, emissionTrackingDisabled, safetyTrackingDisabled,
                gasTrackerLastRecordDate, gasTrackerFuelEfficiency, isFreeVHREligible, hasSubmodels,
                isTradeInLeadEligible, tradeInLeadToken, isNewTiresMissingInfo, windowStickerUrl,
                vehicleStatus, dranoniaLastOdoDate, dranoniaLastOdoMileage, vinSelectPattern
            )
        }

        /**
         * Used when arrays of Vehicle are unparcelled: the entries start as null and are filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = VehicleParcelCreator()

        /**
         * Create a Vehicle entity object from a AutoValue vehicle object
         */
        fun fromAutoValue(oldVehicle: com.dranonia.entities.autovalue.Vehicle): Vehicle {
            // Converted once and used twice: as the serviceScheduleIdentifier argument and as the
            // source of vinSelectPattern. The safe call at the end of the argument list allows a
            // null result, in which case vinSelectPattern is null as well.
            val serviceScheduleIdentifier = ServiceScheduleIdentifier.fromAutoValue(oldVehicle.serviceScheduleIdentifier())

            // Arguments follow this class's constructor order, which differs from the
            // createFromAllFields order used in toAutoValue; each accessor names its field, so the
            // mapping can be checked one by one. vinSelectPattern comes from the converted
            // identifier, not from an accessor on oldVehicle.
            return Vehicle(
                oldVehicle.id(),
                oldVehicle.vin(),
                oldVehicle.make(),
                oldVehicle.model(),
                oldVehicle.year(),
                oldVehicle.nickname(),
                oldVehicle.socialSharingDescription(),
                oldVehicle.lastOdoSource(),
                oldVehicle.alertCount(),
                oldVehicle.postalCode(),
                oldVehicle.repairCostsPostalCode(),
                oldVehicle.estimatedCurrentOdometer(),
                oldVehicle.numberOfRecallRecords(),
                oldVehicle.numberOfServiceRecords(),
                serviceScheduleIdentifier,
                oldVehicle.submodelSelected(),
                oldVehicle.recallDataDisplayable(),
                oldVehicle.metric(),
                oldVehicle.photoState(),
                oldVehicle.vehicleState(),
                oldVehicle.errorMsg(),
                oldVehicle.lastUpdateTime(),
                oldVehicle.photoServerId(),
                oldVehicle.photoUpdateDate(),
                oldVehicle.avgMileagePerYear(),
                oldVehicle.avgMileageSource(),
                oldVehicle.lastOdoDate(),
                oldVehicle.createDate(),
                oldVehicle.lastOdoMileage(),
                VehiclePrice.fromAutoValue(oldVehicle.price()),
                oldVehicle.notes(),
                oldVehicle.fuelEfficiency(),
                oldVehicle.electric(),
                oldVehicle.sortOrder(),
                oldVehicle.cfx4Life(),
                oldVehicle.cfx4LifeShop(),
                oldVehicle.licensePlate(),
                oldVehicle.hbvEnabled(),
                oldVehicle.hbvStatus(),
                oldVehicle.lastOwnershipDate(),
                oldVehicle.changeOfOwnershipDate(),
                oldVehicle.isVehicleActive(),
                oldVehicle.wellMaintainedQualifies(),
                oldVehicle.wellMaintainedAtRisk(),
                oldVehicle.wellMaintainedIntervalMiles(),
                oldVehicle.wellMaintainedIntervalKm(),
                oldVehicle.wellMaintainedIntervalMonths(),
                oldVehicle.vehicleOnboardingDialogDisplayDate(),
                oldVehicle.dashboardStrength(),
                oldVehicle.majorServiceLabel(),
                oldVehicle.majorServiceInterval(),
                oldVehicle.emissionTrackingDisabled(),
                oldVehicle.safetyTrackingDisabled(),
                oldVehicle.gasTrackerLastRecordDate(),
                oldVehicle.gasTrackerFuelEfficiency(),
                oldVehicle.isFreeVHREligible(),
                oldVehicle.hasSubmodels(),
                oldVehicle.isTradeInLeadEligible(),
                oldVehicle.tradeInLeadToken(),
                oldVehicle.isNewTiresMissingInfo(),
                oldVehicle.windowStickerUrl(),
                oldVehicle.vehicleStatus(),
                oldVehicle.dranoniaLastOdoDate(),
                oldVehicle.dranoniaLastOdoMileage(),
                serviceScheduleIdentifier?.vinSelectPattern
            ).apply {
                // Set inside apply, after construction, because these two properties are not
                // constructor parameters. They take their values from vhrHtml and vhrLink, while
                // toAutoValue hands ownerSourceName and ownerSourceId back as arguments to
                // createFromAllFields.
                ownerSourceName = oldVehicle.vhrHtml()
                ownerSourceId = oldVehicle.vhrLink()
            }
        }
    }
}
