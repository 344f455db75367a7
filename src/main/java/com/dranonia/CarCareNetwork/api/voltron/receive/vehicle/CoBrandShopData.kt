/*
 * A mutable pair of optional compCode and type strings, both defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class CoBrandShopData(
    var compCode: String? = null,
    var type: String? = null
)
