/*
 * Reads keys from org.json objects without throwing: each lookup catches any exception and returns
 * null or a fallback instead, and two readers also accept a null object.
 */
package com.onetrust.otpublishers.headless.UI.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.getStringOrNull(key: String) = try {
    getString(key)
} catch (e: Exception) {
    null
}

/**
 * A null receiver and a failed lookup both yield defaultValue, an empty string unless given.
 */
fun JSONObject?.getStringOrDefault(key: String, defaultValue: String = "") =
    this?.let {
        try {
            it.getString(key)
        } catch (e: Exception) {
            defaultValue
        }
    } ?: defaultValue

/**
 * Kotlin evaluates the default JSONArray() on each call, so callers never share one fallback
 * array.
 */
fun JSONObject.getJSONArrayOrDefault(key: String, default: JSONArray = JSONArray()): JSONArray =
    try {
        getJSONArray(key)
    } catch (e: Exception) {
        default
    }

fun JSONObject?.getBooleanOrDefault(key: String, default: Boolean = false): Boolean =
    if (this == null) {
        default
    } else {
        try {
            getBoolean(key)
        } catch (e: Exception) {
            default
        }
    }

fun JSONObject.getIntOrDefault(key: String, defaultValue: Int): Int =
    try {
        getInt(key)
    } catch (e: Exception) {
        defaultValue
    }
