/*
 * Returns the same fragment on every call, for use as a fragment producer.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val viewModelsFragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = viewModelsFragment
}
