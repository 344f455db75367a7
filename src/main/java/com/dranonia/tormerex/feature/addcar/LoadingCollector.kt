/*
 * Mirrors a stream of loading flags onto the activity's toolbar loading indicator, showing it for
 * true and hiding it for false.
 */
package com.dranonia.tormerex.feature.addcar

import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LoadingCollector(private val activity: AddACarActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        setLoading(value)
    }

    private suspend fun setLoading(isLoading: Boolean) {
        // Runs on the main dispatcher because view visibility must change on the UI thread,
        // whatever dispatcher the flow emits from.
        withContext(Dispatchers.Main) {
            activity.binding.toolbar.loadingIndicator.isVisible =
                isLoading
        }
    }
}
