/*
 * Sends one screen state to Contentsquare and to the Adobe analytics manager under the same name,
 * with a context map holding the app label, the state value and the department. Contentsquare gets
 * only those three entries, turned into custom variables, because extraData is merged into the map
 * afterwards and so reaches only the Adobe call.
 */
package com.quamevo.utils

import com.contentsquare.android.Contentsquare
import com.contentsquare.android.api.model.CustomVar
import com.dranonia.core_analytics.AdobeAnalyticsManager
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState

import kotlin.math.absoluteValue

class AnalyticsTracker(
    private val omnitureTrackingHelper: AdobeAnalyticsManager
) {

    fun trackEvent(
        state: TrackState?, department: TrackDepartment, extraData: Map<String, String>? = null
    ) {
        // A null state sends nothing to either service.
        if (state != null) {
            val map = hashMapOf<String, Any>(
                Pair("app", "App - Android"),
                Pair("setevent", state.value),
                Pair("department", department.value)
            )

            // Contentsquare tracking integration
            Contentsquare.send(state.value, toCustomVars(map))
            // Adobe Analytics tracking
            if (extraData != null) {
                map.putAll(extraData)
            }
            omnitureTrackingHelper.trackState(state.value, map)
        }
    }

    companion object {
        fun toCustomVars(contextData: HashMap<String, Any>): Array<CustomVar> {
            val list = mutableListOf<CustomVar>()
            for ((k, v) in contextData) {
                if (k.isNotEmpty()) {
                    // The slot index is the absolute hash of the key, so keys whose hashes differ
                    // only in sign share an index; empty keys are dropped.
                    list.add(CustomVar(k.hashCode().absoluteValue, k, v.toString()))
                }
            }
            return list.toTypedArray()
        }
    }

}
