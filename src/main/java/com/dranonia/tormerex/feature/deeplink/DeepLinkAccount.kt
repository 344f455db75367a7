/*
 * Reads account details from a deep-link URI's query parameters when constructed. A username
 * parameter selects the username-and-token form; otherwise a non-empty email is required, stored
 * lowercased with the oas id and token.
 */
package com.dranonia.tormerex.feature.deeplink

import android.net.Uri
import java.io.Serializable

class DeepLinkAccount(uri: Uri) : Serializable {

    private var username: String? = null
    private var token: String? = null
    private var oneAccountEmail: String? = null
    private var oneAccountId: String? = null
    private var oneAccountLoginToken: String? = null

    init {
        if (uri.getQueryParameter(USERNAME) != null) {
            username = uri.getQueryParameter(USERNAME)
            token = uri.getQueryParameter(TOKEN)
        } else {
            oneAccountEmail = uri.getQueryParameter(EMAIL)
            // The elvis operator counts a missing email as length zero, so null and empty both
            // throw.
            if (oneAccountEmail?.length ?: 0 > 0) {
                oneAccountEmail = oneAccountEmail?.lowercase()

                oneAccountId = uri.getQueryParameter(ONE_ACCOUNT_ID)
                oneAccountLoginToken = uri.getQueryParameter(TOKEN)
            } else {
                throw IllegalArgumentException("oneAccountEmail param is required")
            }
        }
    }

    /**
     * Throws NullPointerException for the username form, where the email stays null.
     */
    fun getOneAccountEmail(): String = oneAccountEmail!!

    companion object {

        private const val serialVersionUID = -2977416635270283245L
        private const val EMAIL = "email"
        private const val TOKEN = "token"
        private const val USERNAME = "username"
        private const val ONE_ACCOUNT_ID = "oas"
    }
}
