/*
 * Names a shop by compCode and salesForceId, either of which may be left null.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class InvitedShop(
    val compCode: String? = null,
    val salesForceId: String? = null
)
