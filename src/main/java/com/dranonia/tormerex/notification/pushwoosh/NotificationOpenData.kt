/*
 * Carries the app code, notification hash and hardware id sent when a notification is opened;
 * equality compares all three fields and hashCode combines them in the same order.
 */
package com.dranonia.tormerex.notification.pushwoosh

import java.io.Serializable

class NotificationOpenData(private val app: String, private val hash: String, private val hwid: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4798918016287488818
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is NotificationOpenData) return false
        val that = o
        if (if (app != that.app) app != null else false) return false
        if (if (hash != that.hash) hash != null else false) return false
        if (if (hwid != that.hwid) hwid != null else false) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash: if app, hash and hwid hashed
        // to 1, 2 and 3, result goes 1, then 33, then 1026.
        var result = app?.hashCode() ?: 0
        result = 31 * result + (hash?.hashCode() ?: 0)
        result = 31 * result + (hwid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationOpenData{" +
                "app='" + app + '\'' +
                ", hash='" + hash + '\'' +
                ", hwid='" + hwid + '\'' +
                '}'
    }
}
