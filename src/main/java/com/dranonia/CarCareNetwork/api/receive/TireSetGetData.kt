/*
 * Holds a server response of tire sets and a transient MD5 value that can be read and set only
 * through the ResponseWithMD5 mD5 property.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.send.TireSetData

import java.util.Arrays

class TireSetGetData : ResponseWithMD5 {
    @Transient
    private var md5: String? = null
    var results: Array<TireSetData>? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    override fun toString(): String =  "TireSetGetData(results=${Arrays.toString(results)})"
}
