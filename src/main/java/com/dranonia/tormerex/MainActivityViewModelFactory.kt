/*
 * Returns the activity's default view-model factory each time it is invoked, serving as a
 * factory-producing function.
 */
package com.dranonia.tormerex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactory(activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    private val activity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
