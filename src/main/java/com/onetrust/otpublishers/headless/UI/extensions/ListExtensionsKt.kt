/*
 * Copies a string list, in order, into a new JSONArray.
 */
package com.onetrust.otpublishers.headless.UI.extensions

import org.json.JSONArray

fun List<String>.toJSONArray(): JSONArray = JSONArray().also { array ->
    this.forEach { array.put(it) }
}
