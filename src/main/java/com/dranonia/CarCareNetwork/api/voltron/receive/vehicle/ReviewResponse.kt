/*
 * Holds optional comments with creation and update dates, all defaulting null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class ReviewResponse(
    val updateDate: Date? = null,
    val comments: String? = null,
    val createDate: Date? = null
)
