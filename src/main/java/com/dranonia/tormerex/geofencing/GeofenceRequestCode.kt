/*
 * Identifies a geofence by vehicle id, notification type and optional shop code, and converts that
 * to and from the JSON string used as the geofence request id. toString writes the string and
 * parse reads it back. equals and hashCode compare all three fields.
 */
package com.dranonia.tormerex.geofencing

import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@Instrumented
class GeofenceRequestCode(
    val vehicleId: Long,
    val geofenceType: GeofenceNotificationType,
    val shopCompCode: String?
) {

    companion object {
        /**
         * Returns null when the text is not JSON or lacks id or type. The code key is optional and
         * reads back as null when absent.
         */
        fun parse(value: String): GeofenceRequestCode? {
            var result: GeofenceRequestCode? = null
            try {
                val json = JSONObject(value)
                result = GeofenceRequestCode(
                    json.getLong("id"),
                    GeofenceNotificationType.values()[json.getInt("type")],
                    if (json.has("code")) json.getString("code") else null)
            } catch (ex: JSONException) {
                Timber.e("Geofencing.GeofenceRequestCode: Error parsing JSON")
            }
            return result
        }
    }


    /**
     * For vehicle 42, COUPON_AVAILABLE and code "A1", this yields an object with id 42, type 1 and
     * code "A1"; a null code is left out.
     */
    override fun toString(): String {
        val json = JSONObject()
        json.put("id", vehicleId)
        json.put("type", geofenceType.ordinal)
        if (shopCompCode != null) {
            json.put("code", shopCompCode)
        }
        return json.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeofenceRequestCode) return false
        if (vehicleId != other.vehicleId) return false
        if (geofenceType != other.geofenceType) return false
        if (shopCompCode != other.shopCompCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vehicleId.hashCode()
        result = 31 * result + geofenceType.hashCode()
        result = 31 * result + (shopCompCode?.hashCode() ?: 0)
        return result
    }
}
