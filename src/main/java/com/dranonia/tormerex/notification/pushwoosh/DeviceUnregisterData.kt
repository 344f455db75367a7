/*
 * Carries the hardware id and app code for a deregistration request body; equality and hashing use
 * both fields.
 */
package com.dranonia.tormerex.notification.pushwoosh

import java.io.Serializable

class DeviceUnregisterData(private val hwid: String, private val app: String) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DeviceUnregisterData) return false
        val that = o
        // For these non-null String properties the nested if reduces to hwid != that.hwid, so any
        // difference returns false; the next check does the same for app.
        if (if (hwid != that.hwid) hwid != null else false) return false
        if (if (app != that.app) app != null else false) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hwid?.hashCode() ?: 0
        result = 31 * result + (app?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceRegistrationData{" +
                "app='" + app + '\'' +
                ", hwid='" + hwid + '\'' +
                '}'
    }

    companion object {
        private const val serialVersionUID: Long = 2531507988046701844
    }
}
