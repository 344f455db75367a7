/*
 * Plain holder of a service event label and its interval, which defaults to 0.
 */
package com.dranonia.CarCareNetwork.api.receive

class MajorServiceEventData {
    var label: String? = null
    var interval: Int = 0
    override fun toString(): String = "MajorServiceEventData(label=$label, interval=$interval)"
}
