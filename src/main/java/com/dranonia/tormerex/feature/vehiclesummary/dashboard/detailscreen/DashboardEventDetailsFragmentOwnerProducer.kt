/*
 * Wraps a ViewModelStoreOwner lambda as a function object, calling it again on each invoke rather
 * than caching the owner.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import androidx.lifecycle.ViewModelStoreOwner

class DashboardEventDetailsFragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
