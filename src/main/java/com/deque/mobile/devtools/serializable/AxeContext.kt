/*
 * Mutable data holder with five nullable properties, all defaulting to null, so AxeContext() with
 * no arguments is valid.
 */
package com.deque.mobile.devtools.serializable

import com.deque.axe.android.e
import com.deque.axe.android.g
import com.deque.axe.android.r
import com.deque.axe.android.wrappers.AxeEventStream

data class AxeContext(
    var axeView: r? = null,
    var axeDevice: e? = null,
    var screenshot: String? = null,
    var axeEventStream: AxeEventStream? = null,
    var axeMetaData: g? = null,
)
