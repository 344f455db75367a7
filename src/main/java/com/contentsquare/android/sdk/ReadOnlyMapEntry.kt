/*
 * Wraps a Map.Entry, forwarding key and value reads to the hidden delegate.
 */
package com.contentsquare.android.sdk

internal class ReadOnlyMapEntry<out K, out V>(private val delegate: Map.Entry<K, V>) :
    Map.Entry<K, V> {
    override val key: K
        get() = delegate.key
    override val value: V
        get() = delegate.value
}
