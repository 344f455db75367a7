package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.StateInterval

/**
 * Usage - internal Network Layer only
 * Represents state interval data returned from server API
 * Send it to UI layer using toUIObject() method
 */
class StateIntervalData {
    /**
     * These defaults (0, null, false) apply when the response omits a field.
     */
    var interval = 0
    var intervalDescription: String? = null
    var recommended = false

    /**
     * recommended prints quoted like a string, e.g. recommended='true'.
     */
    override fun toString(): String = StringBuilder("StateIntervalData{")
            .append("interval=").append(interval).append(", ")
            .append("intervalDescription='").append(intervalDescription).append("', ")
            .append("recommended='").append(recommended).append("'}")
            .toString()

    /**
     * Represents State interval data for Upper (UI) layer usage
     * @see StateInterval
     * @see StateInterval.create
     */
    fun toUIObject(stateCode: String): StateInterval =
            StateInterval.create(stateCode, interval, intervalDescription, recommended)
}
