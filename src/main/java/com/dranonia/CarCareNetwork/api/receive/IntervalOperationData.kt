/*
 * Names one operation and pairs it with its interval; both start as null.
 */
package com.dranonia.CarCareNetwork.api.receive

class IntervalOperationData {

    var operationName: String? = null
    var interval: IntervalData? = null

    override fun toString(): String {
        return "IntervalOperationData [interval=$interval, operation=$operationName]"
    }
}
