/*
 * Holds a required type, review date and ClientDetails; id, comments and target email may be null.
 */
package com.dranonia.tormerex.entity.api.send

data class FlagReview(private val id: String?,
                      private val comments: String?,
                      private val type: String,
                      private val reviewDate: String,
                      private val clientDetails: ClientDetails,
                      private val targetEmail: String?)
