/*
 * Orders reviews newest first by swapping the arguments to compareValues.
 */
package com.dranonia.entities.kotlin

class SortByDateDescending : Comparator<ShopReview> {
    override fun compare(first: ShopReview, second: ShopReview): Int {
        return compareValues(second.date, first.date)
    }
}
