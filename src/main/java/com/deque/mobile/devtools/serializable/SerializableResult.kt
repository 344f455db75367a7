/*
 * Mutable result record with non-null defaults; @JvmField exposes each property as a plain Java
 * field.
 */
package com.deque.mobile.devtools.serializable

import com.deque.axe.android.c
import com.deque.axe.android.j

class SerializableResult {
    @JvmField
    var result: c = c()
    @JvmField
    var context: AxeContext = AxeContext()
    @JvmField
    var issues: List<j> = mutableListOf()
    /**
     * toSerializableResult never sets screenTitle or activityName, so they stay empty unless
     * assigned elsewhere.
     */
    @JvmField
    var screenTitle: String = ""
    @JvmField
    var activityName: String = ""
    @JvmField
    var tags: TagsSet = TagsSet()
}
