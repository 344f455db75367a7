/*
 * Casts each result of an untyped producer to ViewModelStoreOwner; a result that is not an owner
 * makes the cast throw.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any?,
) : Function0<androidx.lifecycle.ViewModelStoreOwner> {
    override fun invoke(): androidx.lifecycle.ViewModelStoreOwner =
        ownerProducer() as androidx.lifecycle.ViewModelStoreOwner
}
