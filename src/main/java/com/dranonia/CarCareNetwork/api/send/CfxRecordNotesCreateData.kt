/*
 * Request body for creating a record note with its date and comments.
 */
package com.dranonia.CarCareNetwork.api.send

import java.util.Date

data class CfxRecordNotesCreateData(private val vhdbId: String, private val tranDate: Date, private val comments: String)
