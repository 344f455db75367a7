package com.dranonia.CarCareNetwork.api.receive

/**
 * Data class for parsing JSON response with vehicle history report data.
 */
class VehicleVHRData {
    var courtesyShop: ShopData? = null
    var html: String? = null
    var link: String? = null

    /**
     * Null when there is no courtesy shop or it has no company name.
     */
    val courtesyShopName: String?
        get() = courtesyShop?.companyName

    override fun toString(): String {
        return "VehicleVHRData(courtesyShop=$courtesyShop, html=$html, link=$link)"
    }
}
