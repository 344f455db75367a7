/*
 * Groups shop list entries under headers, each pairing a title string resource with an icon
 * resource; FEATURED and MORE count as nearby.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import com.dranonia.tormerex.R

enum class ShopListHeader(val title: Int, val drawable: Int) {
    FAV(R.string.shops_favorite, R.drawable.ic_favorite_gray_18dp),
    RECENT(R.string.shops_recent, R.drawable.ic_history_18dp),
    FEATURED(R.string.shops_featured, R.drawable.ic_star),
    MORE(R.string.shops_dranonia_more, 0);

    fun isNearby() = this == FEATURED || this == MORE
}
