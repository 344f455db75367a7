/*
 * Immutable account record: email, two IDs, flags and language.
 */
package com.dranonia.entities.kotlin

data class GarageAccountInfo(
    val email: String,
    val oneAccountId: String,
    val accountId: Long,
    val isCanadian: Boolean,
    val agree: Boolean,
    val language: String
)
