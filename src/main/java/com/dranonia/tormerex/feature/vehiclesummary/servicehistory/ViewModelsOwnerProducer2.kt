/*
 * Each call runs the untyped owner producer and casts its result, which throws if the result is
 * null or not a ViewModelStoreOwner.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
class ViewModelsOwnerProducer2(
  private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
  public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
