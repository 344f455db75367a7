/*
 * Wraps a map-entry iterator so that each entry it returns is wrapped in ReadOnlyMapEntry.
 */
package com.contentsquare.android.sdk

internal class EntryIterator<K, V>(private val iterator: Iterator<Map.Entry<K, V>>) : Iterator<Map.Entry<K, V>> {
    override fun hasNext(): Boolean {
        return iterator.hasNext()
    }

    override fun next(): Map.Entry<K, V> {
        return ReadOnlyMapEntry(iterator.next())
    }
}
