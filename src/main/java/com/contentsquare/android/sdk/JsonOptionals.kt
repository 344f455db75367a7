/*
 * Reads optional JSONObject fields, giving null when the key is absent or holds JSON null instead
 * of letting the plain getters throw.
 */
package com.contentsquare.android.sdk

import org.json.JSONObject

/**
 * Both checks are needed because has alone passes an explicit JSON null, which getInt would
 * reject; a present non-numeric value still throws.
 */
internal fun getIntOrNull(name: String, json: JSONObject) = if (json.has(name) && !json.isNull(name)) json.getInt(name) else null

internal fun getJSONObjectOrNull(name: String, json: JSONObject): JSONObject? = if (json.has(name) && !json.isNull(name)) json.getJSONObject(name) else null

internal fun getLongOrNull(name: String, json: JSONObject): Long? = if (json.has(name) && !json.isNull(name)) json.getLong(name) else null

internal fun getStringOrNull(name: String, json: JSONObject): String? = if (json.has(name) && !json.isNull(name)) json.getString(name) else null
