/*
 * Returns the activity's ViewModelStore on each call, so ViewModels created through it are kept in
 * that activity's store.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AddACarViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
