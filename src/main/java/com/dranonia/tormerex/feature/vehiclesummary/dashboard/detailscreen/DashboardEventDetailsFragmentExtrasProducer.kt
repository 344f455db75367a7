/*
 * Acts as a function object that yields CreationExtras for creating a ViewModel, preferring an
 * explicit producer and otherwise deriving extras from a lazily resolved store owner.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DashboardEventDetailsFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the owner's default extras, then to empty extras
        return extrasProducer?.invoke() ?: run {
            // Reading the Lazy here resolves the owner only when no explicit producer was given.
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
