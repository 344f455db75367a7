/*
 * Interval settings for a new record: an event type and a year count, both nullable.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class AddRecordInterval(
        val eventType: String? = null,
        val years: Int? = null)
