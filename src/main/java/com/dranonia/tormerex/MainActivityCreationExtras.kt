/*
 * Supplies view-model creation extras on demand, using the optional producer's non-null result and
 * otherwise falling back to the activity's default extras.
 */
package com.dranonia.tormerex

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MainActivityCreationExtras(extrasProducer: Function0<CreationExtras>?, activity: ComponentActivity) :
    Function0<CreationExtras> {
    private val extrasProducer = extrasProducer
    private val activity = activity

    override fun invoke(): CreationExtras {
        var result = extrasProducer?.invoke()
        return result ?: activity.defaultViewModelCreationExtras
    }
}
