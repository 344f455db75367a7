package com.contentsquare.android.sdk

import com.contentsquare.android.common.utils.debounce.Debouncer
import com.contentsquare.android.common.utils.debounce.DebouncerImpl

/**
 * Holds a reference to the debouncer.
 */
internal class DebouncerHolder(debouncer: DebouncerImpl) {
    /**
     * Exposed only as the Debouncer interface, so callers cannot reach members specific to
     * DebouncerImpl.
     */
    val debouncer: Debouncer = debouncer
}
