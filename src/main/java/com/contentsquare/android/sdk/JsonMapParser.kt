/*
 * Copies a JSONObject's entries into an insertion-ordered map in the order keys() yields them,
 * skipping keys for which getStringOrNull returns null.
 */
package com.contentsquare.android.sdk

import org.json.JSONObject

internal object JsonMapParser {

    fun jsonToMap(json: JSONObject): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        val keysItr = json.keys()
        while (keysItr.hasNext()) {
            val key = keysItr.next()
            getStringOrNull(key, json)?.apply {
                map[key] = this
            }
        }
        return map
    }
}
