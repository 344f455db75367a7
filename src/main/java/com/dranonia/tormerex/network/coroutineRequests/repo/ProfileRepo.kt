/*
 * Wraps the profile network calls and turns each Resource reply into a Result. Every call except
 * the email ones sends the account's region code and the detected language code. Successful
 * create, fetch and detail-edit replies are saved through storeProfile, which keeps Settings and
 * the account's email and name in step with the server. A reply that is neither Success nor Error
 * throws an IllegalStateException carrying a localized message.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import android.content.Context

import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.api.send.ProfileUpdateRequest
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.sidemenu.settings.EditAccountDetailEvent
import com.dranonia.tormerex.feature.sidemenu.settings.EditAccountDetailType
import com.dranonia.tormerex.network.coroutineRequests.network.ProfileNetwork
import com.dranonia.tormerex.util.Settings
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector

class ProfileRepo constructor(
    private val context: Context,
    private val profileNetwork: ProfileNetwork,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val settings: Settings
) {
    suspend fun createProfile(): Result<Profile> {
        val languageCode = RegionDetector.getLanguageCode()
        // Only a Success reply is stored; an Error becomes a Failure with its exception, so
        // Settings keeps the last saved profile.
        return when (val result = profileNetwork.createProfile(regionCode(), languageCode)) {
            is Resource.Success -> {
                storeProfile(result.data)
                Result.Success(result.data)
            }
            is Resource.Error -> Result.Failure(result.exception)
            else -> error(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * Maps the account's Region to the code the profile endpoints expect. Because this when is an
     * expression over the enum, adding a Region entry stops compilation until it gets a branch
     * here.
     */
    fun regionCode(): String = when (dranoniaAccountManager.dranoniaAccount.region) {
        Region.US -> "USA"
        Region.CA -> "CAN"
    }

    suspend fun getProfile(): Result<Profile> {
        val languageCode = RegionDetector.getLanguageCode()
        return when (val result = profileNetwork.getProfile(regionCode(), languageCode)) {
            is Resource.Success -> {
                storeProfile(result.data)
                Result.Success(result.data)
            }
            is Resource.Error -> Result.Failure(result.exception)
            else -> error(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * Replaces the cached profile and copies its email and first name onto the account.
     */
    fun storeProfile(profile: Profile) {
        // Clearing first means no field of the previous profile outlives the save.
        settings.clearProfile()
        settings.saveProfile(profile)

        profile.email?.lowercase()?.let {
            if (it != dranoniaAccountManager.email) {
                dranoniaAccountManager.changeEmail(it)
            }
        }
        dranoniaAccountManager.setAccountName(profile.firstName)
    }

    /**
     * Unlike the other updates, this one does not store the reply, so the cached profile stays as
     * it was until the next fetch.
     */
    suspend fun updateProfile(profile: Profile): Result<Any> {
        val languageCode = RegionDetector.getLanguageCode()
        return when (val result = profileNetwork.updateProfile(regionCode(), languageCode, profile)) {
            is Resource.Success -> Result.Success(Unit)
            is Resource.Error -> Result.Failure(result.exception)
            else -> error(context.getString(R.string.error_msg_illegal_state))
        }
    }

    suspend fun updateProfileDetails(event: EditAccountDetailEvent): Result<Any> {

        // Each request sets exactly one field. For example, FIRSTNAME with value "Ana" gives
        // ProfileUpdateRequest(firstName = "Ana"), with every other field left at its default.
        val profileUpdateRequest = when (event.type) {
            EditAccountDetailType.FIRSTNAME -> ProfileUpdateRequest(
                firstName = event.value
            )
            EditAccountDetailType.LASTNAME -> ProfileUpdateRequest(
                lastName = event.value
            )
            EditAccountDetailType.ZIPCODE -> ProfileUpdateRequest(
                zipCode = event.value
            )
        }

        val languageCode = RegionDetector.getLanguageCode()
        return when (val result =
            profileNetwork.updateProfileDetails(regionCode(), languageCode, profileUpdateRequest)) {
            is Resource.Success -> {
                storeProfile(result.data)
                Result.Success(Unit)
            }
            is Resource.Error -> Result.Failure(result.exception)
            else -> error(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * The account email changes only after the server accepts the new one, and it is stored in
     * lowercase to match the comparison in storeProfile.
     */
    suspend fun updateAccountEmail(
        newEmail: String,
        currentEmail: String,
        password: String
    ): Result<Unit> {
        return when (val profileUpdateResult =
            updateProfileEmail(currentEmail, newEmail, password)) {
            is Result.Success -> {
                dranoniaAccountManager.changeEmail(newEmail.lowercase())
                Result.Success(Unit)
            }
            is Result.Failure -> Result.Failure(profileUpdateResult.exception)
        }
    }

    /**
     * Passes the current email, new email and password straight to the network, with no region or
     * language code and no local state change.
     */
    suspend fun updateProfileEmail(
        currentEmail: String,
        newEmail: String,
        password: String
    ): Result<Unit> {
        return when (val result = profileNetwork.updateProfileEmail(
            currentEmail,
            newEmail,
            password
        )) {
            is Resource.Success -> Result.Success(Unit)
            is Resource.Error -> Result.Failure(result.exception)
            else -> error(context.getString(R.string.error_msg_illegal_state))
        }
    }
}
