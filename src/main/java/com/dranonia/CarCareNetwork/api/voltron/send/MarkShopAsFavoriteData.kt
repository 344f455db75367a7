/*
 * Wraps the single compCode this request needs, which cannot be null.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class MarkShopAsFavoriteData(
    val compCode: String
)
