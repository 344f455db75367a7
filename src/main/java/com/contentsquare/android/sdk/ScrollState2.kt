package com.contentsquare.android.sdk

import com.contentsquare.android.common.communication.ScrollEntity

internal sealed class ScrollState2 : StateBase() {
    /**
     * Holds the ScrollEntity of a long vertical scroll as a state.
     */
    data class LongVertical(val scroller: ScrollEntity) : ScrollState2()
}
