/*
 * Builds a SourceIdTracking from four required string keys of a push JSON. It returns null instead
 * of throwing when a key is missing or unreadable, and it logs the parsed object on success.
 */
package com.dranonia.tormerex.notification.iterable

import com.google.gson.JsonSyntaxException
import org.json.JSONObject
import timber.log.Timber

data class SourceIdTracking(
    val channel: String,
    val product: String,
    val messageType: String,
    val signupType: String
) {
    companion object SourceIdTrackingParser {
        fun parse(json: JSONObject): SourceIdTracking? {
            return try {
                SourceIdTracking(
                    json.getString("channel"),
                    json.getString("product"),
                    json.getString("messageType"),
                    json.getString("signupType")
                ).also {
                    Timber.d("Push notification payload for SourceIdTracking object: \n$it")
                }
            } catch (exc: JsonSyntaxException) {
                Timber.d("Cannot parse JSON to SourceIdTracking object")
                null
            } catch (exc: Exception) {
                Timber.e(exc, "Unknown exception while parsing JSON to SourceIdTracking object")
                null
            }
        }
    }
}
