/*
 * Sends a login id together with a fixed Android app type.
 */
package com.dranonia.tormerex.entity.api.send

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class LogLoginData(private val id: Long) {
    /**
     * Declared outside the constructor, so equals and copy ignore it, while toString lists it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @SerializedName("app_type")
    @Json(name = "app_type")
    val appType = "Android"

    override fun toString(): String {
        return "LogLoginData [appType=$appType, id=$id]"
    }
}
