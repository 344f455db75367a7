/*
 * Contract for being told when an Android Context is attached and later when it is detached.
 */
package com.contentsquare.android.common.communication

import android.content.Context

internal interface ContextCallbacks {

    fun onContextAttached(context: Context)
    fun onContextDetached(context: Context)
}
