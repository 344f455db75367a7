/*
 * Collects process types as listeners in a LinkedHashSet, so they stay in insertion order and a
 * repeated add is ignored.
 */
package com.contentsquare.android.sdk

internal abstract class ListenerRegistry<T>(
    systemInstantiable: SystemInstantiable = SystemInstantiable()
) {
    val listeners = LinkedHashSet<ProcessTypeManager.ProcessType>()

    var enabled: Boolean = false

    private val callbacks = mutableMapOf<T, Any>()

    @Synchronized
    fun addListener(listener: ProcessTypeManager.ProcessType) {
        listeners.add(listener)
    }
}
