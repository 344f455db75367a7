/*
 * Forwards an entry set to its delegate, answering contains directly and wrapping iteration so
 * each entry comes out as ReadOnlyMapEntry.
 */
package com.contentsquare.android.sdk

internal class ReadOnlyEntrySet<K, V>(private val delegate: Set<Map.Entry<K, V>>) :
    ForwardingSet<Map.Entry<K, V>>(delegate), Set<Map.Entry<K, V>> {
    override fun contains(element: Map.Entry<K, V>): Boolean = delegate.contains(element)

    override fun iterator(): Iterator<Map.Entry<K, V>> {
        return EntryIterator(delegate.iterator())
    }
}
