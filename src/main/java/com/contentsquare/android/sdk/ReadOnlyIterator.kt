/*
 * Forwards hasNext and next to the wrapped iterator, exposing only Kotlin's read-only Iterator
 * interface.
 */
package com.contentsquare.android.sdk

internal class ReadOnlyIterator<E>(private val delegate: Iterator<E>) : Iterator<E> {
    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override fun next(): E {
        return delegate.next()
    }
}
