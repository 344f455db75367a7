/*
 * Fetches the signed-in user's account from the server and, when a new body arrives, copies its
 * fields into the account manager and the checksum store. The network check comes first, the
 * request runs on the IO dispatcher, and the HTTP outcome is mapped to a Resource. The ETag of a
 * successful response is saved as the stored checksum and sent back on the next request that is
 * not forced. After the fields are stored, the local account is cleared if a logged-in user's auth
 * token does not contain the returned email. The same Resource is returned whatever the outcome.
 */
package com.dranonia.tormerex.network.usecase

import android.content.Context
import com.dranonia.CarCareNetwork.api.voltron.receive.account.AccountResponse
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class GetAccountUseCase(
    private val appContext: Context,
    private val accountWebApi: AccountApi, // already suspend
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val md5Persistence: MD5Persistence,
) : NetworkErrorMapper(appContext) {

    suspend fun fetchAccount(
        isForceRefresh: Boolean,
        locale: String? = null,
    ): Resource<AccountResponse?> {
        // Set only in the success branch and read only when the result is Success, so the empty
        // default is never saved.
        var etagValueAccount = ""


        // Offline returns at once as an Error, with no request made and nothing stored.
        val result: Resource<AccountResponse?> = if (!appContext.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            try {
                val response = withContext(Dispatchers.IO) {
                    // An explicit locale takes priority over the region saved on the account.
                    val serverRegion = locale ?: dranoniaAccountManager.dranoniaAccount.region.name
                    // A forced refresh sends an empty checksum; for example, with "abc" stored and
                    // isForceRefresh true, "" is sent.
                    val accountInfoMd5 = if (isForceRefresh) "" else md5Persistence.accountInfoMd5 ?: ""
                    accountWebApi.getAccount(serverRegion, accountInfoMd5)
                }

                when {
                    // HTTP 304 becomes Loading rather than Success, so the update block below is
                    // skipped and the stored fields and checksum stay as they were.
                    response.code() == 304 ->
                        Resource.Loading



                    response.isSuccessful -> {
                        etagValueAccount = response.etagOrEmpty()
                        response.body()
                            ?.let {
                                // The cast widens Success<AccountResponse> to the nullable type
                                // that both branches of the if-expression share.
                                Resource.Success(it) as Resource<AccountResponse?>
                            }
                            ?: Resource.Error(IOException("Empty account response body"))
                    }

                    else ->
                        Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (e: IOException) {
                // An IOException that wraps a ServerException is reported as that server error
                // itself.
                val serverException = e.cause as? ServerException
                Resource.Error(serverException ?: e)
            } catch (e: CancellationException) {
                // Caught before the general Exception handler so that coroutine cancellation
                // propagates instead of becoming an Error.
                throw e
            } catch (e: Exception) {
                Resource.Error(e)
            }
        }


        when (result) {
            is Resource.Success -> {

                val response = result.data
                response?.let { accountResponse ->
                    val fraudStatus = FraudStatus.fromString(accountResponse.fraudAccount?.fraudType)
                    dranoniaAccountManager.setFraudStatus(fraudStatus)
                    dranoniaAccountManager.setAccountFlags(
                        Pair(accountResponse.isCanadian, accountResponse.agree))
                    dranoniaAccountManager.setSignUpType(accountResponse.signUpType)
                    dranoniaAccountManager.setLanguage(accountResponse.language)
                    dranoniaAccountManager.setSignUpCompCode(accountResponse.signUpCompCode)
                    // A null or empty email leaves the stored email as it was; others are saved in
                    // lowercase.
                    accountResponse.email?.takeIf { it.isNotEmpty() }?.let {
                        dranoniaAccountManager.setEmail(it.lowercase())
                    }
                    md5Persistence.accountInfoMaxVehicles = accountResponse.maxVehiclesCount
                    md5Persistence.accountInfoMd5 = etagValueAccount

                    if (dranoniaAccountManager.isUserLoggedIn()) {
                        dranoniaAccountManager.setOneAccountId(
                            accountResponse.oneAccountId!!,
                            accountResponse.createDate
                        )
                    }


                    val authToken = dranoniaAccountManager.dranoniaAccount.fetchAuthToken()
                    val email = accountResponse.email
                    if (dranoniaAccountManager.isUserLoggedIn() && !authToken.isNullOrEmpty() &&
                        !email.isNullOrEmpty() &&
                        !authToken.contains(email, ignoreCase = true)
                    ) {
                        dranoniaAccountManager.dranoniaAccount.clearAccount(appContext)
                    }

                }
            }

            else -> Timber.d("Failed to fetch account info")
        }
        return result
    }

}
