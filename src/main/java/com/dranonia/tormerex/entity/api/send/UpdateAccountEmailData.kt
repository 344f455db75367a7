/*
 * Holds a password, an email and a verifyEmail string, all non-null.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateAccountEmailData(
    val password: String,
    val email: String,
    val verifyEmail: String
)
