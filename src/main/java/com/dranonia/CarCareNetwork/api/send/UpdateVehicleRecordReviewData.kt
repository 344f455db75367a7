/*
 * Review payload in which referer defaults to a fixed client tag and campaign defaults to null.
 */
package com.dranonia.CarCareNetwork.api.send

data class UpdateVehicleRecordReviewData(
    val rating: Int,
    val comments: String,
    val referer: String?="MYX-ANDROID",
    val campaign: String?=null
)
