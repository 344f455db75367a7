/*
 * Wraps a shop and its list section as a map cluster item. Its position comes from the shop's
 * coordinates and its title is the company name, with no snippet or z-index. The section later
 * decides the pin colour, and instances are built only through Factory.create.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.map

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ShopClusterItem private constructor(val shop: ServiceShop, val header: ShopListHeader) : ClusterItem {

    override fun getPosition(): LatLng {
        return LatLng(shop.latitude.toDouble(), shop.longitude.toDouble())
    }

    override fun getTitle(): String? {
        return shop.companyName
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? = null

    companion object Factory {
        fun create(serviceShop: ServiceShop, header: ShopListHeader): ShopClusterItem {
            return ShopClusterItem(serviceShop, header)
        }
    }
}
