/*
 * Base view model whose subclass supplies a MutableStateFlow; the state is exposed read-only and
 * replaced through updateState.
 */
package com.dranonia.tormerex.feature.common.viewstate

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class StateViewModel<VS : ViewState> : ViewModel() {

    // Abstract
    abstract val mutableState: MutableStateFlow<VS>

    val stateFlow: StateFlow<VS>
        get() = mutableState

    val state: VS
        get() = mutableState.value

    /**
     * The block maps the current state to the next, which StateFlow emits unless equal to the old.
     */
    fun updateState(block: (VS) -> VS) {
        mutableState.value = block(mutableState.value)
    }
}
