/*
 * Request body for updating a note, holding only its new text.
 */
package com.dranonia.tormerex.entity.api.send

data class CfxRecordNotesUpdateData(
        val comments: String) // Note body
