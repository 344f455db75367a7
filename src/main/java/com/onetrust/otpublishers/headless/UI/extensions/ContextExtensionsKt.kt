package com.onetrust.otpublishers.headless.UI.extensions

import android.content.Context
import android.content.pm.ApplicationInfo

/** Returns whether the application info has the debuggable flag set. */
val Context.isDebuggable: Boolean
    get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
