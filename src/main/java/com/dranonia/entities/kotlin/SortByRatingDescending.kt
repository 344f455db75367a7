/*
 * Orders reviews highest rating first by comparing the arguments in reverse.
 */
package com.dranonia.entities.kotlin

class SortByRatingDescending : Comparator<ShopReview> {
    override fun compare(first: ShopReview, second: ShopReview): Int {
        return compareValues(second.rating, first.rating)
    }
}
