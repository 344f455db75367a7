/*
 * Produces CreationExtras for a ViewModel lookup, preferring a supplied producer over the owner's
 * defaults.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    /**
     * The lazy owner is resolved only when no producer was given, and an owner without a default
     * factory yields CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: when (val viewModelOwner = owner.value) {
        is HasDefaultViewModelProviderFactory -> viewModelOwner.defaultViewModelCreationExtras

        else -> CreationExtras.Empty
    }
}
