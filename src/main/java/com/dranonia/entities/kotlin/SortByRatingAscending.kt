/*
 * Orders reviews by rating, lowest first, using compareValues.
 */
package com.dranonia.entities.kotlin

class SortByRatingAscending : Comparator<ShopReview> {
    override fun compare(first: ShopReview, second: ShopReview): Int {
        return compareValues(first.rating, second.rating)
    }
}
