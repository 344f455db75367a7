package com.dranonia.entities.kotlin

/**
 * Every field is non-null, and equality compares all eleven, including token.
 */
data class UserLogin(val email: String,
                     val oneAccountId: String, val accountId: Long,
                     val isSocial: Boolean, val token: String,
                     val agree: Boolean, val isCanadian: Boolean,
                     val language: String, val isAccountVerified: Boolean,
                     val isFirstLogin: Boolean, val auth0Id: String)
