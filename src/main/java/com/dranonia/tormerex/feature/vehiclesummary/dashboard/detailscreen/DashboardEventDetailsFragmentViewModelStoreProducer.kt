/*
 * Yields the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy, so the
 * owner must be obtainable by then.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DashboardEventDetailsFragmentViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
