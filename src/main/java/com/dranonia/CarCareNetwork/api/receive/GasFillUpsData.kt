/*
 * Wraps gas fill-up results with an MD5 value. getGasFillUps converts each entry for the given
 * vehicle id and gives null when results is absent; md5 is transient, so serialization skips it
 * and mD5 sets it.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.GasFillUpData
import com.dranonia.entities.autovalue.GasFillUp
import java.util.Arrays

class GasFillUpsData : ResponseWithMD5 {

    private var results: Array<GasFillUpData>? = null

    @Transient private var md5: String? = null

    fun getGasFillUps(vehicleId: Long): Array<GasFillUp>? =
        results?.map { it.toUIObject(vehicleId) }?.toTypedArray()

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    override fun toString(): String {
        return "GasFillUpsData{" +
                "results=" + Arrays.toString(results) +
                ", md5='" + md5 + '\'' +
                '}'
    }
}
