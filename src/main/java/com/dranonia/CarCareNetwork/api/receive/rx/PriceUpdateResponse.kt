/*
 * Response body carrying an updated price as an integer, along with its formatted text and a
 * display status, all printed by toString.
 */
package com.dranonia.CarCareNetwork.api.receive.rx

class PriceUpdateResponse : BaseResponse() {
    var price: Int = 0
    var formattedPrice: String? = null
    var displayStatus: String? = null

    override fun toString(): String =
        "PriceUpdateResponse{" + "price='" + price + "', formattedPrice='" + formattedPrice + "', displayStatus='" + displayStatus + '\''.toString() + '}'.toString()

}
