package com.dranonia.tormerex

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What a device online in the app's own process offers WorkManager, which Robolectric leaves out. */
object OnlineDevice {

    /** Call before the first work is enqueued: work with a CONNECTED constraint then runs in the test's process. */
    fun letWorkRun(app: Application) {
        // WorkManager runs work only in the app's default process, named after ApplicationInfo.processName (unset here)
        app.applicationInfo.processName = app.packageName
        // a CONNECTED constraint needs a validated network
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}
