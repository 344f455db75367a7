/*
 * Pairs normal and severe service schedules; hasData is false only when both are null, and true if
 * either one is set.
 */
package com.dranonia.CarCareNetwork.api.receive

class FullServiceSchedule {
    var normalSchedule: ServiceScheduleData? = null
    var severeSchedule: ServiceScheduleData? = null

    fun hasData(): Boolean {
        return normalSchedule != null || severeSchedule != null
    }

    override fun toString(): String {
        return "FullServiceSchedule{" +
                "normalSchedule=" + normalSchedule +
                ", severeSchedule=" + severeSchedule +
                '}'
    }
}
