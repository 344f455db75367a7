/*
 * Data class pairing compCode and type, both nullable, default null.
 */
package com.dranonia.CarCareNetwork.api.receive

data class CoBrandShopData(
        var compCode: String? = null,
        var type: String? = null
)
