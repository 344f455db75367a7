/*
 * Supplies the activity's view model store as a function, reading the property afresh on each
 * call.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(
    private val owner: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
