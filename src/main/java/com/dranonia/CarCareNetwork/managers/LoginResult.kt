package com.dranonia.CarCareNetwork.managers

import com.auth0.android.result.Credentials
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector

/**
 * The outcome of a sign-in: the account details read from the Auth0 credentials, or the error.
 */
sealed class LoginResult {
    data class Success(
        val email: String,
        val token: String,
        val refreshToken: String?,
        val region: Region,
        val isSocial: Boolean,
        val isAccVerified: Boolean,
        val isFirstLogin: Boolean,
        val auth0ID: String,
        val cuid: String
    ) : LoginResult()

    data class Failure(val exception: Exception) : LoginResult()

    companion object {
        /**
         * Reads the ID token's claims: "sub" (a database user's id starts with "auth0|", any other
         * prefix is a social connection), "email", "email_verified", and the tenant's "cuid",
         * "country" and "first_login" claims.
         */
        fun fromCredentials(credentials: Credentials): LoginResult = try {
            val user = credentials.user
            val claims = user.getExtraInfo()
            Success(
                email = user.email ?: throw QuameVoException("quamevo_error.no_email"),
                token = credentials.accessToken,
                refreshToken = credentials.refreshToken,
                region = RegionDetector.regionFromCountryCode(claims["country"]?.toString()) ?: Region.US,
                isSocial = user.getId()?.startsWith("auth0|") == false,
                isAccVerified = user.isEmailVerified == true,
                isFirstLogin = claims["first_login"] == true,
                auth0ID = user.getId().orEmpty(),
                cuid = claims["cuid"]?.toString().orEmpty()
            )
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
