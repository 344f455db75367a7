/*
 * Serializable request body for a password change, where verifyPassword is copied from the
 * password at construction so the two always match.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class ChangePasswordData(val username: String,
                              val password: String,
                              val token: String) : Serializable {

    /**
     * Declared in the body rather than the constructor, so data-class equals and hashCode ignore
     * it and copy recomputes it.
     */
    val verifyPassword: String = password

    companion object {
        private const val serialVersionUID = -1409144504893884862L
    }

    override fun toString(): String {
        return "ChangePasswordData{" +
                ", username='" + username + '\''.toString() +
                ", token='" + token + '\''.toString() +
                ", password='" + password + '\''.toString() +
                ", verifyPassword='" + verifyPassword + '\''.toString() +
                '}'.toString()
    }

}
