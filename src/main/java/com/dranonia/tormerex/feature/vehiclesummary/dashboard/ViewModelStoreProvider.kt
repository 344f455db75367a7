/*
 * Yields the owner's view model store, resolving the lazy owner on the first call and reusing it
 * afterwards.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
