/*
 * Two small helpers: one checks whether a permission is granted through the application context,
 * and the other builds a SessionTracker for a context.
 */
package com.contentsquare.android.sdk

import android.content.Context
import android.content.pm.PackageManager

fun hasPermission(context: Context, permission: String): Boolean {
    return context.applicationContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

fun createSessionTracker(context: Context): SessionTracker {
    return SessionTracker(context)
}
