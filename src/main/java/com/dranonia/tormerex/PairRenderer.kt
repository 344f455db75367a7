/*
 * Renders a paired view state and boolean flag after switching to the main dispatcher.
 */
package com.dranonia.tormerex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun renderFlowPair(myActivity: MainActivity, flowPair: Pair<MainActivityViewState, Boolean>) {
    // Runs on Main because rendering touches views.
    withContext(Dispatchers.Main) {
        val viewState = flowPair.first
        renderViewStateFromFlow(myActivity, viewState, flowPair.second)
    }
}
