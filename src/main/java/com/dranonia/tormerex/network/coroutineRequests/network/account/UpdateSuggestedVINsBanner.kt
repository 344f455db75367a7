/*
 * Sends an on/off setting for the suggested-VINs banner to the account API, and mirrors it locally
 * once the call succeeds. update turns the enum into the attribute body and runs the call through
 * BaseNetwork's retroRequest with the current account id. It then maps the Resource result to
 * Resource<Unit>.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.account

import android.content.Context
import com.dranonia.CarCareNetwork.api.send.AccountAttributes
import com.dranonia.CarCareNetwork.api.send.UpdateAccountAttributeData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.network.BaseNetwork
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import java.util.Locale
import timber.log.Timber

class UpdateSuggestedVINsBanner(
    context: Context,
    private val accountWebApi: AccountApi,
    private val dranoniaAccountManager: DranoniaAccountManager
) : BaseNetwork(context) {
    companion object {
        /**
         * Each constant's name, lowercased with Locale.ROOT, is the attribute value sent, so
         * ENABLED goes out as "enabled"; renaming a constant changes what the server receives.
         */
        enum class SuggestVINsBannerState {
            ENABLED,
            DISABLED;
        }
    }

    suspend fun update(state: SuggestVINsBannerState): Resource<Unit> {
        Timber.d("Body for updateSuggestedVINsBanner: ${AccountAttributes(state.name.lowercase(Locale.ROOT))}")

        // Connectivity check and IO dispatching are handled by retroRequest
        val disposable = retroRequest {
            // The account id is read inside the request block, so it is taken when the request
            // runs.
            val customerId = dranoniaAccountManager.dranoniaAccount.accountId
            accountWebApi.updateAccountAttributes(
                customerId,
                UpdateAccountAttributeData(
                    AccountAttributes(state.name.lowercase(Locale.ROOT))
                )
            )
        }

        // Error is rebuilt around the same exception so the caller gets Resource<Unit> whatever
        // the response type was.
        return when (disposable) {
            Resource.Loading -> Resource.Loading
            is Resource.Error -> Resource.Error(disposable.exception)
            is Resource.Success -> {
                // The local flag is written only after the server accepts the change, so an Error
                // or Loading result leaves the stored setting as it was.
                dranoniaAccountManager.setSuggestedVINsBannerEnabled(state == SuggestVINsBannerState.ENABLED)
                Resource.Success(Unit)
            }
        }
    }

}
