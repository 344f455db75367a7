/*
 * Holds the raw OneTrust response string. Parsing yields null only when that string is null; a
 * missing culture or DomainData key makes getJSONObject throw.
 */
package com.dranonia.tormerex.account

import org.json.JSONObject

data class OneTrustData(val value: String?) {
    fun toJsonObject(): JSONObject? = value?.let { JSONObject(it) }

    fun parsePrivacyData(): OneTrustPrivacyData? =
        toJsonObject()?.getJSONObject("culture")?.getJSONObject("DomainData")?.let {
            OneTrustPrivacyData(it)
        }
}
