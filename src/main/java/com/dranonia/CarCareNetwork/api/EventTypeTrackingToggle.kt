/*
 * Two tracking toggles whose toString returns the API path string rather than the constant name.
 */
package com.dranonia.CarCareNetwork.api

enum class EventTypeTrackingToggle(private val apiPath: String) {

    SAFETY("safetyTrackingDisabled"),
    EMISSIONS("emissionTrackingDisabled");

    override fun toString(): String {
        return apiPath
    }
}
