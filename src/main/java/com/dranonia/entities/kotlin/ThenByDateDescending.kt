/*
 * Uses the wrapped comparator first, and only when it returns zero does it order by date, newest
 * first.
 */
package com.dranonia.entities.kotlin

class ThenByDateDescending(private val comparator: Comparator<ShopReview>) : Comparator<ShopReview> {
    override fun compare(first: ShopReview, second: ShopReview): Int {
        val result = comparator.compare(first, second)
        if (result != 0) return result
        return compareValues(second.date, first.date)
    }
}
