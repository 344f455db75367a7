/*
 * Producer function that returns, on every call, the fragment given at construction.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.fragment.app.Fragment

@Suppress("unused")
class ViewModelsFragmentProducer6(
  private val fragment: Fragment,
) : () -> Fragment {
  public override fun invoke(): Fragment = fragment
}
