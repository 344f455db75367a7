/*
 * Supplies ViewModel creation extras: the given factory's result when a factory is set, otherwise
 * the activity's default extras.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AddACarCreationExtrasProvider(
    private val creationExtras: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke() = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
}
