/*
 * A record to add, with its detail lines and shop info.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ShopInfo

data class AddRecordItem(
        val date: String? = null,
        val serviceProvider: ServiceProviderType? = null,
        val comments: String? = null,
        val odometer: Distance? = null,
        val recordType: String? = null,
        val details: Array<AddRecordDetailsItem>? = null,
        val shopInfo: ShopInfo?)
