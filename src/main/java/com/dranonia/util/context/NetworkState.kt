/*
 * Reports whether the active network offers a Wi-Fi, cellular, VPN or Ethernet transport. It
 * checks them in that order and logs the first one it finds before returning true.
 */
package com.dranonia.util.context

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import timber.log.Timber

fun Context.isNetworkConnected(): Boolean {
    val connManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connManager.activeNetwork
    // With no active network, or no capabilities for it, the check ends with false before any
    // transport test.
    val networkCapabilities = activeNetwork?.let { connManager.getNetworkCapabilities(it) } ?: run {
        // The message is only wrapped in a lambda and is never emitted.
        val missingNetworkLog = { Timber.f("ConnectivityManager: $connManager, activeNetwork not available") }
        return false
    }
    // Only the transport type is tested, not capabilities such as internet access, so a Wi-Fi link
    // without a working route still counts as connected.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        Timber.l("ConnectivityManager: TRANSPORT_WIFI connectivity is available")
        return true
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        Timber.l("ConnectivityManager: TRANSPORT_CELLULAR connectivity is available")
        return true
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
        Timber.l("ConnectivityManager: TRANSPORT_VPN connectivity is available")
        return true
    }
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
        Timber.l("ConnectivityManager: TRANSPORT_ETHERNET connectivity is available")
        return true
    }
    Timber.f("ConnectivityManager: no WIFI/cellular connectivity is available")
    return false
}
