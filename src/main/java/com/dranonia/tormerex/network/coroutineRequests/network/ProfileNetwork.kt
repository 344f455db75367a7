/*
 * Wraps the profile endpoints of ProfileApi as suspend calls that return Resource results through
 * the inherited retroRequest wrapper. Each call first builds its payload from the caller's
 * localization, language or profile data. It then passes a freshly generated UUID string and a
 * fixed user-agent string ahead of that payload. Failed HTTP responses are mapped to localized
 * ServerException messages by buildDefaultException.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.content.Context
import com.dranonia.CarCareNetwork.api.Product
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.api.send.CreateProfileSendData
import com.dranonia.CarCareNetwork.api.send.ProfileSendData
import com.dranonia.CarCareNetwork.api.send.ProfileUpdateRequest
import com.dranonia.CarCareNetwork.api.send.UpdateProfileEmailSendData
import com.dranonia.CarCareNetwork.api.send.UpdateProfileSendData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.ProfileApi
import com.dranonia.tormerex.network.error.ServerException
import java.util.UUID

class ProfileNetwork(context: Context,
                     private val profileBastionApi: ProfileApi) : BaseNetwork(context) {

    /**
     * CreateProfileSendData takes language before localization, the reverse of ProfileSendData
     * below, so keep positional arguments matching each constructor.
     */
    suspend fun createProfile(localization: String, language: String): Resource<Profile> = retroRequest {
        profileBastionApi.ensureProfile(createUuid(), getAppUserAgent(), CreateProfileSendData(language, localization))
    }

    suspend fun getProfile(localization: String, language: String): Resource<Profile> {
        return retroRequest {
            profileBastionApi.getProfile(createUuid(), getAppUserAgent(), ProfileSendData(localization, language))
        }
    }

    /**
     * A new random UUID is produced on every call, so no two requests reuse an id.
     */
    private fun createUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * The same constant string is sent as the user agent on every request.
     */
    private fun getAppUserAgent(): String {
        return "EXAMPLE ANDROID APP 4.13.0-5261"
    }

    // The mapped error is thrown; the request wrapper turns it into an error result
    override fun buildDefaultException(responseCode: Int): Exception {
        // For example, 409 yields the "email already exists" message, while 400 and any unlisted
        // code such as 500 share the unknown-error message.
        throw when (responseCode) {
            400 -> ServerException(context.getString(R.string.error_msg_unknown))
            404 -> ServerException(context.getString(R.string.error_msg_profile_not_found))
            409 -> ServerException(context.getString(R.string.error_msg_email_already_exists))
            422 -> ServerException(context.getString(R.string.error_mgs_invalid_password))
            else -> ServerException(context.getString(R.string.error_msg_unknown))
        }
    }

    suspend fun updateProfile(localization: String, language: String, profile: Profile): Resource<Profile> {
        // A null profileOptIn makes the safe call compare null with true, so it takes the else
        // branch. When global_opt_out is present, only the opt-in list is sent and communication
        // preferences are dropped.
        val requestProducts = if (profile.profileOptIn?.contains("global_opt_out") == true) {
            ProfileUpdateRequest(profileOptIn = profile.profileOptIn)
        } else {
            // Each preference keeps its ids and optIn flag, with the other three Product fields
            // passed as null. Null preferences give null products.
            val products = profile.communicationPreferences?.map { opt ->
                Product(legacyProductId = opt.legacyProductId, legacyAlertId = opt.legacyAlertId, null, optIn = opt.optIn, null, null)
            }

            ProfileUpdateRequest(communicationPreferences = products)
        }

        val updateProfileData = UpdateProfileSendData(localization = localization, update = requestProducts, language = language)

        return retroRequest {
            profileBastionApi.updateProfile(createUuid(), getAppUserAgent(), updateProfileData)
        }
    }

    suspend fun updateProfileDetails(localization: String,
                                     language: String,
                                     profileUpdateRequest: ProfileUpdateRequest): Resource<Profile> {
        // The request is sent as given, with no opt-out check.
        val updateProfileData = UpdateProfileSendData(localization = localization, update = profileUpdateRequest, language = language)

        return retroRequest {
            profileBastionApi.updateProfile(createUuid(), getAppUserAgent(), updateProfileData)
        }
    }

    suspend fun updateProfileEmail(oldEmail: String, newEmail: String, password: String): Resource<Unit> {
        val payload = UpdateProfileEmailSendData(oldEmail = oldEmail, password = password, newEmail = newEmail)

        return retroRequest {
            profileBastionApi.updateEmail(createUuid(), getAppUserAgent(), payload)
        }
    }
}
