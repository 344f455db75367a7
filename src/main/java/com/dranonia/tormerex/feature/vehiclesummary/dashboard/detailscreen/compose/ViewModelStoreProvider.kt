/*
 * Returns the ViewModelStore of a lazily resolved owner, and the first call triggers the owner's
 * initialization.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) :
    (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
