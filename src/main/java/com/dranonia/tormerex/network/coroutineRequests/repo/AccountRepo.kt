/*
 * Turns the outcome of each account network call into a Result. For calls that return a Resource,
 * Success and Error map to Result values, and any other Resource case throws
 * IllegalStateException. Garage refreshes go through one shared refreshing StateFlow: the first
 * caller launches the refresh in the account manager's scope, and every caller gets a job that
 * waits for the flag to turn false. Account deletion and the reports inventory read the stored
 * account from the account manager. Verification and login logging call the Retrofit API directly
 * and check only HTTP success.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.AccountInventoryResponse
import com.dranonia.CarCareNetwork.api.send.DeleteAccountRequestData
import com.dranonia.CarCareNetwork.api.send.LogLoginData
import com.dranonia.CarCareNetwork.api.voltron.receive.account.AccountResponse
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.kotlin.GarageAccountInfo
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.network.coroutineRequests.network.AccountNetwork
import com.dranonia.tormerex.network.coroutineRequests.network.DeleteAccountNetwork
import com.dranonia.tormerex.network.coroutineRequests.network.FetchReportsInventoryNetwork
import com.dranonia.tormerex.network.coroutineRequests.network.account.AccountNetworkRequest
import com.dranonia.tormerex.network.coroutineRequests.network.account.GetGarage
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

class AccountRepo(
    private val context: Context,
    private val accountNetwork: AccountNetwork,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val getGarage: GetGarage,
    private val deleteAccount: AccountNetworkRequest,
    private val fetchReportsInventoryNetwork: FetchReportsInventoryNetwork,
    private val deleteAccountNetwork: DeleteAccountNetwork,
    private val voltronAccountWebApi: AccountApi
)  {

    /**
     * True while a refresh started by refreshGarageAsync is running; invokeOnCompletion resets it
     * whether the refresh finishes, throws or is cancelled.
     */
    private val refreshing = MutableStateFlow(false)

    /**
     * Read-only view of the flag, so only this class can change it.
     */
    fun refreshingFlow(): StateFlow<Boolean> = refreshing

    // Starts a garage refresh if none is running; the returned job completes once refreshing is over.
    fun refreshGarageAsync(isForceRefresh: Boolean = false): Deferred<Unit> {
        Timber.d("refreshGarageAsync called")
        // A call made while a refresh is running starts nothing, and its returned job waits for
        // that earlier refresh. When the user is logged out and nothing is running, the job
        // completes at once.
        if (!refreshing.value && dranoniaAccountManager.isUserLoggedIn()) {
            Timber.d("Starting new network call")
            // Set before launching, so a call made right after this one sees true and does not
            // start a second refresh.
            refreshing.value = true
            dranoniaAccountManager.coroutineScope.launch {
                getGarage.refresh(isForceRefresh)
                Timber.d("Network call completed")
            }.invokeOnCompletion { refreshing.value = false }
        }
        // The waiter runs in the same scope as the refresh, so cancelling that scope also cancels
        // the returned job.
        return dranoniaAccountManager.coroutineScope.async {
            // StateFlow hands its current value to first at once, so this returns immediately when
            // no refresh is running.
            refreshing.first { !it }
            Unit
        }
    }

    suspend fun getGarageAccountInfo(locale: String): Result<GarageAccountInfo> {
        return when (val resultAccount = accountNetwork.fetchAccount(locale)) {
            is Resource.Success -> {
                // The cast assumes the success data is an AccountResponse; any other type throws
                // ClassCastException.
                val account = resultAccount.data as AccountResponse
                // A null email or oneAccountId throws NullPointerException here instead of
                // producing a Failure.
                Result.Success(
                    GarageAccountInfo(
                        account.email!!,
                        account.oneAccountId!!,
                        account.id,
                        account.isCanadian,
                        account.agree,
                        account.language
                    )
                )
            }
            is Resource.Error -> {
                Timber.d("getGarageAccountInfo: ${resultAccount.exception}")
                // The Failure carries the network layer's original exception unchanged.
                Result.Failure(resultAccount.exception)
            }
            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    // On success the account's fraud status is set to UserRemoved.
    suspend fun removeScam(): Result<Any> = when (val resultRemoveScam = accountNetwork.removeScam()) {
        is Resource.Success -> {
            dranoniaAccountManager.setFraudStatus(FraudStatus.UserRemoved)
            Result.Success(Unit)
        }
        is Resource.Error -> {
            Result.Failure(resultRemoveScam.exception)
        }
        else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
    }

    /**
     * Inside with, email and auth0Id resolve against the stored account as it is when the call
     * runs.
     */
    suspend fun deleteAccount(): Result<Unit> = with(dranoniaAccountManager.dranoniaAccount){
        // When the stored email is empty, the Auth0 id is sent in its place. The same rule
        // applies in fetchReportsInventory.
        val userEmail = if (!email.isNullOrEmpty()) email!! else auth0Id

        // Only auth0Id and the resolved email are filled in; the two middle fields are sent as
        // null.
        val requestData = DeleteAccountRequestData(auth0Id, null, null, userEmail)
        val result = deleteAccountNetwork.deleteAccount(requestData)

        when (result) {
            is Resource.Success -> {
                Result.Success(Unit)
            }
            is Resource.Error -> Result.Failure(result.exception)
            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    suspend fun fetchReportsInventory(): Result<AccountInventoryResponse> = with(dranoniaAccountManager.dranoniaAccount) {
        // For example, an email of "" or null sends auth0Id as the lookup key.
        val emailId = if (!email.isNullOrEmpty()) email!! else auth0Id
        val result = fetchReportsInventoryNetwork.fetchReportsInventory(emailId)
        when (result) {
            is Resource.Success -> {
                // The inventory response is passed through unchanged.
                Result.Success(result.data)
            }
            is Resource.Error -> Result.Failure(result.exception)
            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    suspend fun sendAccountVerification(): Boolean {
        val response = voltronAccountWebApi.sendEmailVerification()
        // isSuccessful is true only for 2xx status codes; the response body is never read.
        if (response.isSuccessful) {
            // the call to sendAccountVerification was successful
            Timber.d("sendAccountVerification() has been successfully called. Has email been sent.")
            return true
        } else {
            // the sendAccountVerification network call returned an error
            Timber.d("Call to sendAccountVerification() resulted in an error: ${response.message()}")
            return false
        }
    }
    suspend fun logLogin(accountId: Long): Result<Unit> {
        val response = voltronAccountWebApi.postLog(LogLoginData(accountId))
        return if (response.isSuccessful) {
            Result.Success(Unit)
        } else {
            // Only the HTTP status message is kept, wrapped in a plain Exception; the error body
            // is not parsed.
            Result.Failure(Exception(response.message()))
        }
    }
}
