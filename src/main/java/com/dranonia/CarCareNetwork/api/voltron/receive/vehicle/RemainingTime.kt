/*
 * Carries an optional integer scalar, unit text and due date, each defaulting null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class RemainingTime(
    val scalar: Int? = null,
    val unit: String? = null,
    val dueDate: Date? = null
)
