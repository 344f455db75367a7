/*
 * Carries an integer rating and a comments string as one value.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateVehicleRecordReviewData(
    val rating: Int,
    val comments: String
)
