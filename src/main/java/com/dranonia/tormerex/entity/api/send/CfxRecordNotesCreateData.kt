/*
 * Request body for creating a note: record id, date and text.
 */
package com.dranonia.tormerex.entity.api.send

import java.util.Date

data class CfxRecordNotesCreateData(
        val vhdbId: String,
        val tranDate: Date,
        val comments: String // Note body
)
