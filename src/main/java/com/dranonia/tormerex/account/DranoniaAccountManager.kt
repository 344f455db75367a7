/*
 * Keeps one mutable DranoniaAccount for the app, changes it in place through setters, and
 * publishes it through a BehaviorRelay exposed as both an Observable and a Flow. Each emission
 * runs setupForAccount, which reconfigures Crashlytics, notifications and the Apptentive identity
 * only when the account's id or sign-in state differs from the last pair it recorded. Credential
 * work goes through one lazily built Auth0Authenticator and is launched on a replaceable IO
 * coroutine scope; a failed refresh calls invalidateAuthToken. Logout wipes preferences, queued
 * GET requests, geofences, channel groups, MD5s and local vehicle data, resets the scope, signs
 * out and re-emits the account.
 */
package com.dranonia.tormerex.account

import android.content.Context
import android.os.Build
import apptentive.com.android.feedback.Apptentive
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.feature.widget.WidgetPreferences
import com.dranonia.tormerex.geofencing.GeofenceClient
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.network.queue.DranoniaRequest
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.VehiclePreferences
import com.dranonia.util.region.Region
import com.facebook.drawee.backends.pipeline.Fresco
import com.jakewharton.rxrelay2.BehaviorRelay
import com.bradalor.rest.queue.Request
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber

class DranoniaAccountManager @Inject constructor(
    private val settings: Settings,
    private val vehiclePrefs: VehiclePreferences,
    val context: Context,
    private val accountPrefs: AccountPreferences,
    private val widgetPreferences: WidgetPreferences,
    private val geofencingHelper: GeofenceClient
) {
    /**
     * Field-injected dagger.Lazy, so the queue manager is built only on the first get(), which
     * happens in logout.
     */
    @Inject
    lateinit var requestQueueHelper: Lazy<DranoniaQueueManager>

    @Inject
    lateinit var notificationChannels: Lazy<NotificationChannelManager>

    @Inject
    lateinit var md5Persistence: Lazy<MD5Persistence>

    @Inject
    lateinit var photoManager: Lazy<VehiclePhotoManager>

    @Inject
    lateinit var firebaseTrackingHelper: Lazy<FirebaseTrackingHelper>

    private var disposable: Disposable? = null

    @Volatile
    var dranoniaAccount: DranoniaAccount = DranoniaAccount(context, null)
        private set(value) {
            Timber.d("New dranoniaAccount value has been set: $field")
            field = value
        }

    /**
     * A BehaviorRelay replays the latest account to each new subscriber and never terminates, so
     * subscribers cannot be cut off by an error or completion.
     */
    private val accountSubject: BehaviorRelay<DranoniaAccount> = BehaviorRelay.create()

    private val authenticator: Auth0Authenticator
        get() = authenticatorLazy.value

    /**
     * Built on first access to authenticator; Kotlin's default lazy mode is synchronized, so
     * refresh, invalidation and logout all share one instance.
     */
    private val authenticatorLazy: kotlin.Lazy<Auth0Authenticator> = lazy {
        Auth0Authenticator(context)
    }

    val accountObservable: Observable<DranoniaAccount>
        get() = accountSubject

    /**
     * Each collection subscribes to the relay anew and first receives the current account.
     */
    val accountFlow: Flow<DranoniaAccount>
        get() = accountObservable.asFlow()

    /**
     * A var because logout cancels this scope and replaces it with a fresh one.
     */
    var coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Falls back to an empty string when settings holds no email.
     */
    val email: String
        get() = settings.email.orEmpty()

    val personName: String?
        get() = settings.name

    val storedStrings: List<String>
        get() = settings.getSuccessfulAccountVerificationShown()

    val disposables: CompositeDisposable = CompositeDisposable()

    // The id and sign-in state of the account last set up: the account is one object that changes in place.
    private var previousAccount = dranoniaAccount.accountId to dranoniaAccount.isAuthenticated

    /**
     * The account is emitted here, so accountSubject.value is non-null for the setters below. Every
     * emitted account goes through setupForAccount, which returns early for an unchanged account.
     */
    init {
        // This subscription is not added to disposables, so the disposables.clear() call in logout
        // leaves it active.
        accountSubject.subscribe { setupForAccount(it) }
        startBroadcastingAccountChanges()
        NotificationService.NotificationIntentFactory.sendOnboardingNotification(context)
    }

    /**
     * The region and agreement changes are emitted synchronously before the refresh is launched;
     * the caller can join the returned job to wait for the refresh.
     */
    fun resetToDefaults(): Job {
        dranoniaAccount.run {
            region = Region.CA
            agreed = true
        }

        accountSubject.run {
            accept(value!!)
        }

        return refreshCredentials()
    }

    fun setAccountName(name: String?) {
        Timber.d("setAccountName = $name")
        settings.name = name
        Apptentive.setPersonName(name)
    }

    fun setSignUpType(signUpType: String?) {
        // Like the sign-up code and banner setters, this changes the account without emitting, so
        // subscribers see the change only at the next accept.
        dranoniaAccount.accountOrigin = signUpType
    }

    fun setEmail(email: String) {
        dranoniaAccount.email = email
        accountSubject.run {
            accept(value!!)
        }
    }

    fun setLanguage(language: String?) {
        // A null language is stored as "EN".
        dranoniaAccount.emailLanguage = language ?: "EN"
        accountSubject.run {
            accept(value!!)
        }
    }

    fun setFraudStatus(fraudStatus: FraudStatus) {
        Timber.d("Fraud status is set to ${fraudStatus.isScam}")
        // Unlike most setters this does not emit on accountSubject; the new status is exposed
        // through mutableFraudStatus and written to AccountPreferences.
        dranoniaAccount.mutableFraudStatus.value = fraudStatus
        accountPrefs.setFraudStatus(fraudStatus)

        // If they are now in scam status, reset their lastUsedCar.
        if (fraudStatus.isScam) {
            settings.clearLastUsedCar()
        }
    }

    fun setAccountFlags(pair: Pair<Boolean, Boolean>) {
        // Set region status flag.
        dranoniaAccount.isCanadian = pair.first
        // The first flag of the pair becomes isCanadian and the second becomes agreed, so (true,
        // false) marks a Canadian account that has not agreed.
        dranoniaAccount.agreed = pair.second
        // Inform the subscribers about the value change
        accountSubject.accept(accountSubject.value!!)
    }

    fun setOneAccountId(oneAccountId: String, accountCreationDate: Date?) {
        Timber.d("setOneAccountId = $oneAccountId")
        dranoniaAccount.oneAccountId = oneAccountId
        // Fall back to a default date when no creation date was given
        val newAccountCreationDate = accountCreationDate ?: dranoniaAccount.createDefaultDate()
        // Because the account id changes here, the emission below can make setupForAccount run its
        // full setup rather than return early.
        dranoniaAccount.creationDate = newAccountCreationDate
        accountSubject.accept(dranoniaAccount)
    }

    fun setSignUpCompCode(signupCompCode: String?) {
        dranoniaAccount.signupCompCode = signupCompCode
    }

    fun setSuggestedVINsBannerEnabled(enabled: Boolean) {
        dranoniaAccount.suggestedVINsBannerEnabled = enabled
    }

    fun setStoredStrings(value: List<String>) {
        settings.setSuccessfulAccountVerificationShown(value)
    }

    fun setVehicleCount(vehicleCount: Int) {
        Timber.d("Vehicle count set to $vehicleCount")

        dranoniaAccount.run {
            this.vehicleCount = vehicleCount
        }

        // With id and sign-in state unchanged, setupForAccount returns early for this emission;
        // only the subscribers react to the new count.
        accountSubject.run {
            accept(value!!)
        }
    }

    fun startBroadcastingAccountChanges() {
        disposable.let { disposable ->
            if (disposable == null || disposable.isDisposed) {
                Timber.d("startBroadcastingAccountChanges()")

                // setupForAccount runs first and records the pair, so when the emission below
                // reaches the subscription, its own call to setupForAccount returns early.
                setupForAccount(dranoniaAccount)
                Timber.d("Emitting account to the subscribers")
                accountSubject.accept(dranoniaAccount)
            }
        }
    }

    fun doNothing() {}

    /**
     * Refresh auth0 credentials, invalidating the auth token if that fails
     */
    fun refreshCredentials(): Job {
        Timber.d("Trying to refresh credentials")
        // Runs asynchronously on coroutineScope; the returned job ends once the renewal has answered
        // (and its credentials are stored). If the refresh fails, stored credentials are cleared.
        return coroutineScope.launch {
            if (!authenticator.refreshCredentials()) {
                invalidateAuthToken()
            }
        }
    }

    /**
     * Refresh auth0 credentials after email change
     */
    suspend fun tryObtainingNewTokenAfterChangeEmail(): Boolean {
        // Runs in the caller's coroutine and suspends until the refresh answers, unlike
        // refreshCredentials, which launches on coroutineScope.
        val retrievingResult = authenticator.refreshCredentials()
        if (!retrievingResult) {
            invalidateAuthToken()
        }
        return retrievingResult
    }

    /**
     * Update the account email and restart broadcasting account changes
     */
    fun changeEmail(email: String) {
        dranoniaAccount.email = email
        // startBroadcastingAccountChanges both runs setupForAccount and emits, so subscribers
        // receive the account with the new email.
        startBroadcastingAccountChanges()
    }

    /** Records that the e-mail address is now verified and tells the subscribers. */
    suspend fun markAccountVerified() {
        dranoniaAccount.setVerified(true)
        accountSubject.accept(dranoniaAccount)
    }

    /**
     * Refresh auth0 credentials to retrieve latest accVerified value
     */
    suspend fun checkAccountVerified(): Boolean {
        // The callback launches on coroutineScope, so setVerified may run after this function
        // has returned.
        val retrievingResult = authenticator.refreshCredentials { accVerified ->
            coroutineScope.launch(Dispatchers.IO) {
                dranoniaAccount.setVerified(accVerified)
            }
        }

        // Only the refresh outcome is returned; the accVerified value is written to the account
        // without an emission.
        if (!retrievingResult) {
            invalidateAuthToken()
        }

        return retrievingResult
    }

    /**
     * Does nothing when the account's id and sign-in state are those last set up. Otherwise it swaps
     * the account and syncs notifications and Apptentive identity to its auth state.
     */
    private fun setupForAccount(account: DranoniaAccount) {
        if ((account.accountId to account.isAuthenticated) == previousAccount) {
            Timber.i("doSetupForAccount ignored same account $account")
            return
        }
        // The pair is recorded before the side effects below run. For example, if account A goes
        // from signed out to signed in, the pair changes from (A, false) to (A, true), so setup
        // runs and takes the authenticated branch.
        previousAccount = account.accountId to account.isAuthenticated
        dranoniaAccount = account
        Timber.i("doSetupForAccount $account")

        if (account.isAuthenticated) {
            Utils.setupCrashlytics(account)
            NotificationService.NotificationIntentFactory.setupNotifications(context)
            // Copies the email into settings, so the email property reflects the signed-in
            // account; the Apptentive name comes from settings.name.
            settings.email = account.email
            Apptentive.setPersonName(personName)
            Apptentive.setPersonEmail(account.email)
        } else {
            Utils.setupCrashlytics(account)
            // On sign-out, settings.email is left unchanged, while notifications and the
            // Apptentive identity are cleared.
            NotificationService.NotificationIntentFactory.dismissAllNotifications(context)
            Apptentive.setPersonName(null)
            Apptentive.setPersonEmail(null)
        }
    }

    fun isSameEmail(email: String): Boolean {
        return email.equals(dranoniaAccount.email, true)
    }

    fun isUserLoggedIn(): Boolean{
        Timber.d("isUserLoggedIn: account = $dranoniaAccount")
        return dranoniaAccount.isAuthenticated
    }

    fun invalidateAuthToken() {
        Timber.w("Invalidating auth token!!")
        authenticator.clearCredentials()
    }

    fun logout(
        onLogOutSuccess: (() -> Unit)? = null,
        onLogOutFail: (() -> Unit)? = null,
        context: Context
    ) {
        Timber.d("logging out dranoniaAccount $dranoniaAccount")
        // Local data is wiped only for a signed-in account; the scope reset, badge removal,
        // disposable clearing, authenticator logout and emission below run in every case.
        if (dranoniaAccount.isAuthenticated) {
            with(requestQueueHelper.get()) {
                // Cancels only queued requests whose method is GET; requests with any other method
                // stay in the queue.
                queue.cancelMatching {
                    isGetRequest(it)
                }
            }
            settings.clearAll()
            vehiclePrefs.clearAll()
            accountPrefs.clear()
            settings.setGeofenceShopList(null)
            settings.setFirstVehiclePostalCode(null)
            settings.setFirstVehicleId(-1L)
            geofencingHelper.removeGeofences()
            widgetPreferences.clear()
            md5Persistence.get().clearAllMd5s()

            // Notification channel groups exist only from API 26 (O), so this deletion is skipped
            // on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannels.get().deleteVehicleChannelGroups()
            }

            dranoniaAccount.clearAccount(context)

            // Clear the local data on a background thread.
            Completable.create {
                // Runs on an IO thread after subscribe, and logout continues without waiting for
                // it.
                clearLocalData(context)
            }.subscribeOn(Schedulers.io())
                .subscribe()
        }

        // Cancelling stops refresh jobs still running from refreshCredentials or
        // checkAccountVerified; a new scope is needed because a cancelled scope starts no further
        // coroutines.
        coroutineScope.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO)
        ShortcutBadger.removeCount(context)
        // clear() disposes the contained subscriptions but, unlike dispose(), keeps the composite
        // usable for later additions.
        disposables.clear()
        authenticator.logout(context, onLogOutSuccess, onLogOutFail)
        // The subscribers (and setupForAccount) see the signed-out account.
        accountSubject.accept(dranoniaAccount)
    }

    private fun clearLocalData(context: Context){
        // Deletes every row behind vehicleUri (null selection), then the stored photos, then
        // Fresco's memory and disk caches.
        context.contentResolver.delete(VehicleContentProvider.vehicleUri, null, null)
        photoManager.get().deleteAllPhotos()
        Fresco.getImagePipeline().clearCaches()
    }

    companion object {
        /**
         * Used as the cancelMatching predicate in logout.
         */
        fun isGetRequest(request: DranoniaRequest<*>) = request.method == Request.Method.GET
    }
}
