/*
 * Supplies CreationExtras for a view model lookup. Non-null extras from the given producer come
 * first; otherwise it uses the owner's default extras, or CreationExtras.Empty if the owner has no
 * default factory.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused")
class ViewModelsExtrasProducer9(
  private val extrasProducer: Function0<CreationExtras>?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  public override fun invoke(): CreationExtras {
    val extras: CreationExtras? = extrasProducer?.invoke()
    if (extras != null) {
      return extras
    }
    // The lazy owner is read only after the producer is missing or returns null.
    val owner: ViewModelStoreOwner =
        ownerDelegate.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
  }
}
