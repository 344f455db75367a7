package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.StateInterval

/**
 * Object returned from the server API with state interval results
 */
class StateIntervalResultsData {
    var intervals: Array<StateIntervalData>? = null
    /**
     * message appears only in toString and is not passed to the UI objects.
     */
    var message: String? = null

    /**
     * Represents State interval data for Upper (UI) layer usage
     * @see StateInterval.create
     * @see StateInterval
     */
    fun toUIObject(stateCode: String): Array<StateInterval?>? {
        // A null intervals array gives null. Every element gets the same stateCode, in the same
        // order.
        intervals?.let { intervals ->
            val size = intervals.size
            val stateIntervals = arrayOfNulls<StateInterval>(size)
            for (i in 0 until size) {
                stateIntervals[i] = intervals[i].toUIObject(stateCode)
            }
            return stateIntervals
        }
        return null
    }

    override fun toString(): String = StringBuilder("StateIntervalResultsData ")
            .append("[intervals=")
            .append(intervals?.contentToString())
            .append(", message=")
            .append(message)
            .append("]")
            .toString()
}
