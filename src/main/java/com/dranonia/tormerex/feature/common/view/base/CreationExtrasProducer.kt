/*
 * Supplies the CreationExtras used to create view models, preferring a caller-given producer over
 * the activity's defaults.
 */
package com.dranonia.tormerex.feature.common.view.base

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // The default is used only when no producer was passed; a given producer's result is always
    // returned.
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
