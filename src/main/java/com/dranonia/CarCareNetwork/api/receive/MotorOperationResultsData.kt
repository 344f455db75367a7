/*
 * Carries motor operation results from the server plus an MD5 value set through ResponseWithMD5,
 * and converts each result into a UI-layer MotorOperation.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.MotorOperation

/**
 * Object returned from the server API with motor operation results
 */
class MotorOperationResultsData : ResponseWithMD5 {
    /**
     * Transient, so serializers that honour that modifier skip it; it is filled only through mD5.
     */
    @Transient
    private var md5: String? = null
    var results: Array<MotorOperationData>? = null

    /**
     * Represents Motor operation data for Upper (UI) layer usage
     * @see MotorOperation.create
     */
    fun toUIObject(): Array<MotorOperation?>? {
        // Null results give null; otherwise output index i holds the converted results[i], so an
        // empty array gives an empty one.
        results?.let { results ->
            val size = results.size
            val motorOperations = arrayOfNulls<MotorOperation>(size)
            for (i in 0 until size) {
                motorOperations[i] = results[i].toUIObject()
            }
            return motorOperations
        }
        return null
    }

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    override fun toString(): String = StringBuilder("MotorOperationResultsData ")
            .append("[motorOperations=")
            .append(results?.contentToString())
            .append(", md5=")
            .append(md5)
            .append("]")
            .toString()
}
