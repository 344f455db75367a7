/*
 * Wraps one name/value attribute of a vehicle and exposes boolean checks that classify it. Some
 * checks match the name case-insensitively and also need a non-empty value, others compare the
 * exact name only, and isElectricFuelType and isHbvEnabled look at the value alone.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Locale

data class VehicleAttributeData(
    var id: Long = 0,
    var fieldName: String? = null,
    var fieldValue: String? = null
) {
    /**
     * Lowercasing with Locale.ROOT keeps the name match independent of the device locale. A null
     * or empty value makes the check false even when the name matches.
     */
    val isCfx4Life: Boolean get() = fieldName?.lowercase(Locale.ROOT) == "dranonia4life" && fieldValue?.isNotEmpty() == true

    val isEmissionTracking: Boolean
        get() {
            return fieldName?.lowercase(Locale.ROOT) == "emissiontrackingdisabled" &&
                    fieldValue?.isNotEmpty() == true
        }

    val isSafetyTracking: Boolean
        get() {
            return fieldName?.lowercase(Locale.ROOT) == "safetytrackingdisabled" &&
                    fieldValue?.isNotEmpty() == true
        }

    /**
     * This is an exact, case-sensitive name match: a null name gives false, and the value is not
     * checked.
     */
    val isNotes: Boolean get() = "notes".equals(fieldName)

    val isLicensePlate: Boolean
        get() {
            return fieldName?.lowercase(Locale.ROOT) == "licenseplate" && fieldValue?.isNotEmpty() == true
        }

    val isFuelEfficiency: Boolean get() = "fuelEfficiency".equals(fieldName)

    val isSortOrder: Boolean get() = "sortOrder".equals(fieldName)

    val isRepairCostsPostalCode: Boolean get() = "repairCostsPostalCode".equals(fieldName)

    val isChangeOfOwnershipDate: Boolean
        get() = "changeOfOwnership".equals(fieldName) &&
                fieldValue?.isNotEmpty() == true

    /**
     * Name and value both ignore case, so status=ACTIVE is true and status=inactive is false; a
     * null value yields false.
     */
    val isVehicleActive: Boolean
        get() =
            fieldName?.lowercase(Locale.ROOT) == "status" && fieldValue?.lowercase(Locale.ROOT).equals("active")

    val isFuelType: Boolean get() = "fuelType".equals(fieldName)

    val isHbvEnabledAttribute: Boolean
        get() = fieldName?.lowercase(Locale.ROOT) == "hbvstate" && fieldValue?.isNotEmpty() == true

    val isElectricFuelType: Boolean get() = fieldValue?.lowercase(Locale.ROOT) == "electric"

    /**
     * This is a case-insensitive substring test on the value only, so "HBV_ENABLED" gives true
     * whatever the field name is.
     */
    val isHbvEnabled: Boolean get() = fieldValue?.contains("enabled", true) == true

    override fun toString(): String {
        return "VehicleAttributeData{id=$id, fieldName='$fieldName', fieldValue='$fieldValue'}"
    }
}
