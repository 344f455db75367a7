/*
 * Holds a cost estimate response made of results, a message, a postal code and an MD5 value, and
 * flattens it into a RepairJobCosts. Parts, labor and total each supply cost, max and min. A
 * percentage is taken only from parts and labor.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RepairJobCosts

class RepairJobDetailsData : ResponseWithMD5 {

    var results: RepairCostResultsData? = null

    var message: String? = null

    var postalCode: String? = null

    /**
     * Transient, so field-based serialization skips it; the value is set through mD5.
     */
    @Transient
    private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    override fun toString(): String {
        return "RepairJobDetailsData{results=$results, message='$message', postalCode='$postalCode', md5='$md5'}"
    }

    /**
     * Requires results to be non-null, or the !! throws a NullPointerException. A missing group
     * inside results contributes zeros. postalCode is not passed on.
     */
    fun toUIObject(): RepairJobCosts {
        return RepairJobCosts.create(
            results!!.getParts().cost,
            results!!.getParts().max,
            results!!.getParts().min,
            results!!.getParts().percentage,
            results!!.getLabor().cost,
            results!!.getLabor().max,
            results!!.getLabor().min,
            results!!.getLabor().percentage,
            results!!.getTotal().cost,
            results!!.getTotal().max,
            results!!.getTotal().min,
            message,
            md5
        )
    }
}
