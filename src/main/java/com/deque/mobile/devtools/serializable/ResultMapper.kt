/*
 * Maps an h to a SerializableResult, overwriting each default only when the matching source field
 * is non-null.
 */
package com.deque.mobile.devtools.serializable

import com.deque.axe.android.h

fun h.toSerializableResult(): SerializableResult {
    return SerializableResult().apply {
        this@toSerializableResult.a?.let {
            this.result = it
        }
        this@toSerializableResult.b?.let {
            this.context = it.toAxeContext()
        }
        this@toSerializableResult.c?.let {
            this.issues = it
        }
    }
}
