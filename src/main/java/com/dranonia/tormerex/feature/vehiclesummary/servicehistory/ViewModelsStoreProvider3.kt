/*
 * Each call reads the lazily held owner, resolving it if needed, and returns that owner's view
 * model store.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class ViewModelsStoreProvider3(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
