/*
 * Adapts an owner-producing lambda into a function, and each call reruns the producer without
 * caching.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
