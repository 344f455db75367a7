/*
 * Holds remote version information and checks whether the running app version is below
 * criticalVersion, comparing dot-separated numeric parts in order.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Date

/**
 * Data class for parsing JSON response with remote app version information.
 */
class RemoteVersionData {
    var date: Date? = null
    var messageForUser: String? = null
    var minimumRequiredVersion: String? = null
    var criticalVersion: String? = null
    var displayCount: Int = 0

    /**
     * Example: critical "2.1" against current "2.0.5" compares 2 with 2, then 1 with 0, and
     * returns true; equal versions, or no criticalVersion, return false.
     */
    fun isAppUpdateMandatory(currentVersion:String):Boolean = when {
        criticalVersion == null -> false
        else -> {
            val criticalVersions = criticalVersion!!.split('.')
            val currentVersions = currentVersion.split('.')

            // Missing parts count as 0, so "2.1" equals "2.1.0"; a non-numeric part makes parseInt
            // throw NumberFormatException.
            fun intValue(list:List<String>, i: Int): Int = when (i) {
                in list.indices -> Integer.parseInt(list[i])
                else -> 0
            }
            // The first differing version part decides
            (0..maxOf(criticalVersions.size, currentVersions.size)).asSequence()
                    .map { intValue(criticalVersions, it).compareTo(intValue(currentVersions, it)) }
                    .firstOrNull { it != 0 }
                    ?.let { it > 0 } ?: false
        }
    }

    override fun toString(): String {
        return "RemoteVersionData(date=$date, messageForUser=$messageForUser, minimumRequiredVersion=$minimumRequiredVersion, criticalVersion=$criticalVersion, displayCount=$displayCount)"
    }
}
