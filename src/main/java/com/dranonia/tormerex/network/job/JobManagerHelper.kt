/*
 * Watches the current account and, when it changes, clears the job queue and, for non-guest
 * accounts, fetches service operations.
 */
package com.dranonia.tormerex.network.job

import com.birbit.android.jobqueue.JobManager
import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class JobManagerHelper(
    val jobManager: JobManager,
    val vehicleRepo: VehicleRepo,
    val accountManager: DranoniaAccountManager) {

    // The previous account's e-mail and id: the manager's account is one object that changes in place.
    private var previousEmail: String? = null
    private var previousAccountId = 0L

    init {

        // Accounts are handled one at a time on an io thread; an error ends the subscription, so
        // later account changes go unseen.
        accountManager.accountObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(::onAccountReceived, ::onAccountError)
    }

    fun updateAccount(newAccount: DranoniaAccount){
        // An account without an e-mail is matched by id and one with an e-mail is matched by
        // e-mail, so repeated emissions of the same account do nothing.
        if ((newAccount.email == null && newAccount.accountId == previousAccountId) || (newAccount.email != null && newAccount.email == previousEmail)){
            return
        }

        // Pending jobs are dropped only when leaving a non-guest account.
        if (!(previousEmail.isNullOrEmpty() && previousAccountId == 0L)){
            // The starting state is a null e-mail and id 0, so the first account received never
            // clears the queue.
            jobManager.clear()
        }
        previousEmail = newAccount.email
        previousAccountId = newAccount.accountId

        if (!newAccount.isGuest) {
            // Blocks the handling thread until the fetch finishes.
            runBlocking(Dispatchers.IO) {
                vehicleRepo.getServiceOperations()
            }
        }
    }

    private fun onAccountReceived(account: DranoniaAccount) {
        Timber.v("Received account $account")
        updateAccount(account)

    }

    private fun onAccountError(t: Throwable) {
        Timber.e(t, "Could not retrieve current account.")
    }
}
