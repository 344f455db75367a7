/*
 * Presents an existing list through the read-only List interface, forwarding size, lookups,
 * equality and toString straight to it. Iterators and sublists are not returned raw but wrapped
 * again, so each way into the data keeps going through these wrapper types.
 */
package com.contentsquare.android.sdk

/**
 * List view that delegates every read to [delegate]; mutating calls are rejected.
 */
internal class ReadOnlyList<E : Any, out P : Any>(private val delegate: List<E>) : List<E> {
    override val size: Int get() = delegate.size
    override fun contains(element: E) = delegate.contains(element)
    override fun containsAll(elements: Collection<E>) = delegate.containsAll(elements)
    /**
     * Equality and hashing are the wrapped list's, so a wrapper equals a plain list holding the
     * same elements in the same order.
     */
    override fun equals(other: Any?) = delegate.equals(other)
    override fun get(index: Int) = delegate.get(index)
    override fun hashCode() = delegate.hashCode()
    override fun indexOf(element: E) = delegate.indexOf(element)
    override fun isEmpty() = delegate.isEmpty()

    override fun iterator(): Iterator<E> {
        return ReadOnlyIterator<E>(delegate.iterator())
    }

    override fun lastIndexOf(element: E) = delegate.lastIndexOf(element)

    override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator<E>(delegate.listIterator())
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator<E>(delegate.listIterator(index))
    }

    /**
     * The sublist is a view of the wrapped list's range, so it sees later changes to that list,
     * and it is wrapped again.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ReadOnlyList<E, P>(delegate.subList(fromIndex, toIndex))
    }

    override fun toString(): String {
        return delegate.toString()
    }
}
