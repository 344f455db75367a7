package com.solraren.android.sdk

import com.solraren.android.common.utils.debounce.Debouncer
import com.solraren.android.common.utils.debounce.DebouncerImpl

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
