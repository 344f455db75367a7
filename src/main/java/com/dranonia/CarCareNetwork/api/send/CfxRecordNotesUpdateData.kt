/*
 * Request body carrying the new comments when a record note is updated.
 */
package com.dranonia.CarCareNetwork.api.send

data class CfxRecordNotesUpdateData(private val comments: String)
