/*
 * Immutable record with nullable id, comments and targetEmail, and required type, reviewDate and
 * clientDetails.
 */
package com.dranonia.CarCareNetwork.api.send

data class FlagReview(private val id: String?, private val comments: String?, private val type: String, private val reviewDate: String, private val clientDetails: ClientDetails, private val targetEmail: String?)
