package com.dranonia.tormerex.feature.vehiclesummary.common

import com.dranonia.entities.autovalue.ServiceShop
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shops picked as favourite on screens above the vehicle summary; the summary sets them
 * (VehicleSummaryActivity.setFavoriteShop).
 */
object FavoriteShopEvents {
    private val shops = PublishSubject.create<ServiceShop>()

    fun observe(): Observable<ServiceShop> = shops

    fun post(shop: ServiceShop) = shops.onNext(shop)
}
