package com.dranonia.tormerex.network.coroutineRequests.network.account

import android.content.Context
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageApi

/**
 * Holds the account web API and the account manager for account network requests.
 * Error responses are mapped by [mapErrorResponse].
 */
class AccountNetworkRequest(
    context: Context,
    val accountWebApi: GarageApi,
    val dranoniaAccountManager: DranoniaAccountManager
) : NetworkErrorMapper(context)
