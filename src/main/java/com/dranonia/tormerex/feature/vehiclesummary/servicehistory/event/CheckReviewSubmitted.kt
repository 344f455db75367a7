/*
 * Holds an optional review-submitted flag and optional error message.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event

data class CheckReviewSubmitted(
    val isReviewSubmitted: Boolean? = null,
    val errorMessage: String? = null
)
