/*
 * Reports whether the device's active network uses a Wi-Fi, cellular, VPN or Ethernet transport,
 * and logs the result through Timber. The extension queries ConnectivityManager for the active
 * network and then for that network's capabilities. It returns false when there is no active
 * network, no capabilities or none of those four transports. In the first two cases the log line
 * is written only for debuggable builds.
 */
package com.dranonia.util.context

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import timber.log.Timber

/**
 * Returns `true` if there is a network connection
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetwork is null when there is no default network, which skips straight to the
    // debug-only log below.
    val network = connectivityManager.activeNetwork
    if (network != null) {
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        capabilities?.let {

            // Transports are checked in the order Wi-Fi, cellular, VPN, Ethernet, and the first
            // match wins. Only the transport type is tested; internet capability or validation is
            // not.
            if(it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

                Timber.d("ConnectivityManager: TRANSPORT_WIFI connectivity is available")
                return true
            } else if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {

                Timber.d("ConnectivityManager: TRANSPORT_CELLULAR connectivity is available")
                return true
            }
            else if(it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {

                Timber.d("ConnectivityManager: TRANSPORT_VPN connectivity is available")
                return true
            }
            else if(it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {

                Timber.d("ConnectivityManager: TRANSPORT_ETHERNET connectivity is available")
                return true
            }
            // A network whose capabilities match none of the four transports, such as Bluetooth,
            // ends here with false.
            Timber.d("ConnectivityManager: no WIFI/cellular connectivity is available")
            return false
        }
    }
    // No active network or no capabilities for it
    if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        Timber.d("ConnectivityManager: $connectivityManager, activeNetwork not available")}
    return false

}
