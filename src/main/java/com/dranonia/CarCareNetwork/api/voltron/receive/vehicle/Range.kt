/*
 * Holds an interval with its last and next dates and distances, a remaining value and
 * percentComplete; every field defaults to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class Range(
    val interval: Interval? = null,
    val percentComplete: Float? = null,
    val remaining: Remaining? = null,
    val nextDate: Date? = null,
    val lastDate: Date? = null,
    val nextDistance: Distance? = null,
    val lastDistance: Distance? = null,
)
