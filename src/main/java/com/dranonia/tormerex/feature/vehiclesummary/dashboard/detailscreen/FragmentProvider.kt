/*
 * Exposes one fragment as a function that returns that same instance on each call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
