/*
 * Sorts the results of a list of JsonProviders by kind. Pending and flushed results are appended
 * to lists, and device, session, user and config results each replace one JSONObject field.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.sdk.JsonProviderKind.*
import org.json.JSONObject

internal class JsonCollector {

    val pendingEvents = ArrayList<Any>()

    val flushedEvents = ArrayList<Any>()
    var deviceJson: JSONObject = JSONObject()
    var sessionJson: JSONObject = JSONObject()
    var userJson: JSONObject = JSONObject()
    var configJson: JSONObject = JSONObject()

    suspend fun collectProviders(providers: ArrayList<JsonProvider>) {
        // Only pendingEvents is reset per call, so flushedEvents accumulates across calls and each
        // JSON field keeps its previous value when no provider of that kind is present.
        pendingEvents.clear()

        // Each provider's result goes to the list or JSON slot matching its kind
        providers.forEach {
            when (it.kind) {
                PendingRegular, PendingFatal -> pendingEvents.add(it.load())
                Flushed -> flushedEvents.add(it.load())
                // The casts throw ClassCastException if the provider loads a non-JSONObject; with
                // two providers of one kind, the last one wins.
                Device -> deviceJson = it.load() as JSONObject
                Session -> sessionJson = it.load() as JSONObject
                User -> userJson = it.load() as JSONObject
                Config -> configJson = it.load() as JSONObject
            }
        }
    }
}
