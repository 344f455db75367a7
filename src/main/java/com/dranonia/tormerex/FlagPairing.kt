/*
 * Bundles a view state and a boolean flag into one Pair.
 */
package com.dranonia.tormerex

private suspend fun pairWithFlag(flowViewState: MainActivityViewState, flag: Boolean): Pair<MainActivityViewState, Boolean> {
    return Pair(flowViewState, flag)
}
