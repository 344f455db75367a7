/*
 * Drives an account verification screen by exposing the account's email, its verified state, a
 * pending flag and whether a verification email went out. The init block copies the email from
 * every account emission into the email flow. checkAccountVerified starts one polling job, shared
 * by all instances, that runs sendCheckRequest on each interval. Once that call sees a verified
 * account whose email is not stored yet, it sets pending, marks the account and cancels the poll,
 * and addPendingEmail then records the email.
 */
package com.dranonia.tormerex.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.util.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountVerificationViewModel(
    private val accountManager: DranoniaAccountManager,
    private val accountRepo: AccountRepo,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val settings: Settings
) : ViewModel() {

    private val emailFlow = MutableStateFlow(accountManager.dranoniaAccount.email)
    val email: StateFlow<String?> get() = emailFlow
    val verified: StateFlow<Boolean> = accountManager.dranoniaAccount.loggedInFlow
    private val verificationEmailSent = MutableStateFlow(false)
    val verificationEmailSentState: StateFlow<Boolean> get() = verificationEmailSent

    private val pending = MutableStateFlow(false)
    val pendingState = pending.asStateFlow()

    private var lastEmailSentTime = 0L
    private val emailCooldownMs = 10_000L

    init {
        viewModelScope.launch(Dispatchers.IO) {
            accountManager.accountFlow.collect {
                emailFlow.emit(it.email)
            }
        }
    }

    companion object {
        /**
         * Kept in the companion so every instance sees the same polling job; volatile because it
         * is written and read from IO coroutines.
         */
        @Volatile
        private var verificationJob: Job? = null
    }

    val maxRetries = 2
    private val pollIntervalMs = 10_000L

    fun checkAccountVerified() {
        if (!verified.value && !accountManager.dranoniaAccount.loggedInFlow.value && accountManager.dranoniaAccount.isAuthenticated) {
            // A job whose isCancelled is false blocks a second poll, while a null or cancelled job
            // lets a new one start.
            if (verificationJob?.isCancelled == false) return
            // Polls the verification state until the job is cancelled
            verificationJob = viewModelScope.launch(Dispatchers.IO) {
                // The first check comes one interval after starting, then one follows every
                // interval.
                delay(pollIntervalMs)
                while (true) {
                    // Each check runs in its own coroutine, so a slow request does not stretch the
                    // polling cadence.
                    viewModelScope.launch(Dispatchers.IO) {
                        sendCheckRequest()
                    }
                    delay(pollIntervalMs)
                }
            }
        }
    }

    fun shouldShowVerification(): Boolean = accountManager.dranoniaAccount.firstLogin && !settings.isUserLaunchedAppAgain()

    fun addPendingEmail() {
        // Clearing pending before saving means a repeated call adds no duplicate entry.
        if (pending.value && verified.value) {
            pending.value = false
            val strings = accountManager.storedStrings.toMutableList()
            email.value?.let {
                strings.add(it)
            }
            accountManager.setStoredStrings(strings)
        }
    }

    suspend fun sendCheckRequest() {
        // The renewed credentials' flag: the check's own result only says the renewal went through
        val verified = accountManager.checkAccountVerified() && this.verified.value
        // The match ignores case, and a null email matches no stored entry.
        val stored = accountManager.storedStrings.firstOrNull {
            it.equals(email.value, true)
        }
        // An empty matching entry counts as not stored.
        val alreadyStored = !stored.isNullOrEmpty()
        if (verified && !alreadyStored) {
            pending.value = true
            pending.emit(true)
            accountManager.markAccountVerified()
            if (verificationJob?.isActive == true) {
                verificationJob?.cancel()
            }
        }
    }

    suspend fun sendVerificationEmail() {
        val now = System.currentTimeMillis()
        // The comparison is strict: after a send at now = 5000 ms, calls are ignored until now
        // exceeds 15000 ms.
        if (lastEmailSentTime + emailCooldownMs < now) {
            lastEmailSentTime = now
            accountRepo.sendAccountVerification()
            verificationEmailSent.emit(true)
            carCareTrackingHelper.trackEvent("Verify Account", "Service History Main", "Service History")
        }
    }
}
