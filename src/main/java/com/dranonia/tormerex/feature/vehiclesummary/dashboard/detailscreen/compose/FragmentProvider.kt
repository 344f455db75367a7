/*
 * Wraps a Fragment as a function that returns that same instance on every call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : (() -> Fragment) {

    override fun invoke(): Fragment = fragment
}
