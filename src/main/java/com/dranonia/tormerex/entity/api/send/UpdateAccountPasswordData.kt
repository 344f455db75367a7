/*
 * Holds three non-null strings: password, newPassword and verifyPassword.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateAccountPasswordData(
    val password: String,
    val newPassword: String,
    val verifyPassword: String
)
