package com.dranonia.util.context

import android.content.Context

object ConnectionUtil {
    /** Whether the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()
}
