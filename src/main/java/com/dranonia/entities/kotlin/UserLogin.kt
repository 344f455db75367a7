/*
 * Carries the details of a signed-in account as one immutable value, with generated equality and a
 * hand-written string form.
 */
package com.dranonia.entities.kotlin

/**
 * Only toString is overridden; equals and hashCode stay generated, so two logins compare by all
 * eleven fields, token included.
 */
data class UserLogin(val email: String,
                     val oneAccountId: String, val accountId: Long,
                     val isSocial: Boolean, val token: String,
                     val agree: Boolean, val isCanadian: Boolean,
                     val language: String, val isAccountVerified: Boolean,
                     val isFirstLogin: Boolean, val auth0Id: String) {
    // The string form is logged, so the token is masked.
    override fun toString() = "UserLogin(email=$email, oneAccountId=$oneAccountId, accountId=$accountId, isSocial=$isSocial, " +
        "token=***, agree=$agree, isCanadian=$isCanadian, language=$language, isAccountVerified=$isAccountVerified, " +
        "isFirstLogin=$isFirstLogin, auth0Id=$auth0Id)"
}
