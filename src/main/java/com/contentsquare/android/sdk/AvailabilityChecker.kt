/*
 * Runs a service check on the application context, treating a missing checker as available.
 */
package com.contentsquare.android.sdk

import android.content.Context

internal class AvailabilityChecker {
    internal val checker: ServiceChecker? = ServiceChecker()

    fun isAvailable(context: Context): Boolean {
        return checker?.check(context.applicationContext) ?: true
    }
}
