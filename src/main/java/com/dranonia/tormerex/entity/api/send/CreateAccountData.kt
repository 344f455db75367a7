/*
 * Sign-up request body that adds a private type field always set to Android.
 */
package com.dranonia.tormerex.entity.api.send

data class CreateAccountData(val password: String,
                             val verifyPassword: String,//PasswordConfirmation
                             val email: String,
                             val agree: Boolean) {
    private val SIGN_UP_TYPE = "Android"
    /**
     * Declared in the body, so equals and hashCode skip it while toString still shows it.
     */
    private val type: String = SIGN_UP_TYPE

    override fun toString(): String {
        return "CreateAccountData [password=" + password + ", verifyPassword=" + verifyPassword +
                ", email=" + email + ", agree=" + agree + ", type=" + type + "]"
    }
}
