/*
 * Supplies creation extras for a view model. It uses the producer's result when a producer is
 * given and returns non-null; otherwise it falls back to the activity's defaults.
 */
package com.dranonia.tormerex

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val result = extrasProducer.invoke()
            if (result != null) {
                return result
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}
