/*
 * Pairs notes text with AccountData, both private so outside code cannot read them.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateNotesData(private val notes: String, private val account: AccountData)
