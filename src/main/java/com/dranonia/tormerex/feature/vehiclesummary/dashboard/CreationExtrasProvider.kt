/*
 * Supplies CreationExtras for a view model lookup. An explicit producer takes priority; otherwise
 * the owner's default extras are used, and failing both, an empty set.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

class CreationExtrasProvider(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras)?,
    private val ownerDelegate: Lazy<androidx.lifecycle.ViewModelStoreOwner>,
) : Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras {
        return extrasProducer?.invoke()
            ?: run {
                // Reading the lazy owner here resolves it only when no producer was given or the
                // producer returned null.
                val owner = ownerDelegate.value
                val defaultFactoryOwner = owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory
                defaultFactoryOwner?.defaultViewModelCreationExtras
                    ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
            }
    }
}
