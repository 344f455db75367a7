/*
 * A serializable product entry with an opt-in flag and an array of alerts.
 */
package com.dranonia.tormerex.entity.api

import java.io.Serializable

data class Product(
    var productId: Int,
    var name: String,
    var optIn: Boolean,
    var productAlerts: Array<com.dranonia.tormerex.entity.api.ProductAlert>
) : Serializable
