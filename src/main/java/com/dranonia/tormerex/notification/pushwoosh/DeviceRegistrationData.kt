/*
 * Carries the fields of a device registration request, which the manager serializes to JSON with
 * Gson; init also copies the account id into appData under "oasId", so it is sent both as its own
 * field and inside that map.
 */
package com.dranonia.tormerex.notification.pushwoosh

import java.io.Serializable

class DeviceRegistrationData(private val hwid: String, private val token: String, private val app: String, private val oneAccountId: String) : Serializable {
    private val deviceType = "ANDROID"
    private val appData: MutableMap<String, Any> = HashMap()

    companion object {
        private const val serialVersionUID: Long = -6388121159200268299
    }

    init {
        appData["oasId"] = oneAccountId
    }

    override fun toString(): String {
        return "DeviceRegistrationData{" +
                "app='" + app + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", hwId='" + hwid + '\'' +
                ", pushToken='" + token + '\'' +
                ", oasId='" + oneAccountId + '\'' +
                '}'
    }
}
