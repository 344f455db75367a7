/*
 * Returns the activity's view-model store when invoked, serving as a store-producing function.
 */
package com.dranonia.tormerex

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivityViewModelStore(activity: ComponentActivity) : Function0<ViewModelStore> {
    private val activity = activity

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
