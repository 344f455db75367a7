/*
 * Yields the activity's default ViewModelProvider factory, read anew on each invoke rather than
 * captured at construction.
 */
package com.dranonia.tormerex.feature.common.view.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
  private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
