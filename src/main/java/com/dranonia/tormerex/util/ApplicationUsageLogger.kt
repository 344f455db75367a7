package com.dranonia.tormerex.util

import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import kotlinx.coroutines.launch
import timber.log.Timber

/** Logs each start of the app by a signed-in user to the account's usage log on the server. */
class ApplicationUsageLogger(
    private val accountManager: DranoniaAccountManager,
    private val accountRepo: AccountRepo,
) {
    fun logUsage() {
        if (!accountManager.isUserLoggedIn()) return
        val accountId = accountManager.dranoniaAccount.accountId
        accountManager.coroutineScope.launch {
            Timber.d("logUsage: account $accountId: ${accountRepo.logLogin(accountId)}")
        }
    }
}
