/*
 * Ties a company code and type string to an optional full service shop.
 */
package com.dranonia.entities.common

data class CoBrandingShop(
    var compCode: String?,
    var serviceLocation: FullServiceShop?,
    var type: String?
)
