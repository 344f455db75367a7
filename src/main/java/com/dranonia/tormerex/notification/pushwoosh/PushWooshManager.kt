/*
 * Keeps this device's push registration in step with the account's login state and reports
 * notification opens by posting JSON bodies over HTTP. Account changes reach onDranoniaAccount,
 * which fetches a Firebase messaging token and emits REGISTER, or emits UNREGISTER;
 * postNotificationOpen emits NOTIFICATION_OPEN. Each state is paired with the advertising id on an
 * io thread and turned into a request to /register, /deregister or /open. The registered flag in
 * Settings flips after each successful register or deregister post and decides later branches.
 */
package com.dranonia.tormerex.notification.pushwoosh

import android.annotation.SuppressLint
import android.content.Context

import androidx.core.util.Pair

import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.RemoteConfigUtils
import com.dranonia.tormerex.util.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jakewharton.rxrelay2.b_2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import timber.log.Timber

@SuppressLint("CheckResult")
class PushWooshManager(
    val context: Context,
    var settings: Settings,
    var dranoniaAccountManager: DranoniaAccountManager,
    val firebaseRemoteConfig: FirebaseRemoteConfig
) {
    companion object

    private val stateSubject = b_2.create<PushWooshState>()
    private val httpClient = OkHttpClient()

    init {
        //fetch device ad id and combine it with state stream.
        //If the there is a registration/unregister event:
        //perform api call and update the state
        Observable.combineLatest(Observable.fromCallable(::getAdvertisingId), stateStream(), BiFunction(this::combineIdAndState))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ pair ->
                val adId = pair.first!!
                // combineLatest emits only once both the one-time advertising id and a state
                // exist, so every state is paired with that same id, used as hwid.
                val state = pair.second!!
                when (state.state) {
                    PushWooshState.State.REGISTER -> registerDevice(adId, state.data)
                    PushWooshState.State.UNREGISTER -> unregisterDevice(adId)
                    PushWooshState.State.NOTIFICATION_OPEN -> sendNotificationOpen(adId, state.data)
                }
            }, {
                Timber.e(it)
            })

        // distinctUntilChanged skips an account equal to the previous one, so repeated emissions
        // of the same account do not re-run the registration check.
        dranoniaAccountManager
            .observeAccount()
                .distinctUntilChanged()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ dranoniaAccount ->
                    Timber.d( "Received account $dranoniaAccount")
                    onDranoniaAccount(dranoniaAccount)
                }, {
                    Timber.e(it)
                })
    }

    private fun combineIdAndState(s: String, state: PushWooshState): Pair<String, PushWooshState> {
        return Pair(s, state)
    }

    private fun onFirebaseTokenComplete(task: Task<String>) {
        // A failed or incomplete token task emits nothing, leaving the device unregistered until
        // the next account change or resetRegistrationState.
        if (task.isSuccessful && task.isComplete) {
            val pushToken = task.result
            val pushWooshState = PushWooshState.createRegisterState(pushToken)
            emitState(pushWooshState)
        }
    }

    private fun sendNotificationOpen(hwid: String, hash: String) {
        val app = settings.getPushWooshAppCode()!!
        val data = NotificationOpenData(app, hash, hwid)
        val body = buildRequestBody(data)
        val url = settings.getPushWooshUrl() + "/open"
        val requestStatus = executeRequest(url, body)
        Timber.d( "onNotificationOpen: successful=$requestStatus")
    }

    /**
     * Clearing the flag first makes onDranoniaAccount request a new token for a logged-in account;
     * for a logged-out account nothing is emitted, since the flag is now false.
     */
    fun resetRegistrationState() {
        settings.setPushWooshRegistered(false)
        onDranoniaAccount(dranoniaAccountManager.getCurrentAccount())
    }

    private fun registerDevice(hwid: String, token: String) {
        // The account is read again here rather than taken from the state, so the oasId is that of
        // whatever account is current when the request runs.
        val dranoniaAccount = dranoniaAccountManager.getCurrentAccount()
        val app = settings.getPushWooshAppCode()!!
        val oasId = dranoniaAccount.getOneAccountId()
        val data = DeviceRegistrationData(hwid, token, app, oasId)
        val body = buildRequestBody(data)
        val url = settings.getPushWooshUrl() + "/register"
        // Pushwoosh SDK call before the registration request
        val sdk = com.pushwoosh.i.c()
        sdk.f()
        postAndToggleState(url, body)
    }

    private fun unregisterDevice(hwid: String) {
        val app = settings.getPushWooshAppCode()!!
        val data = DeviceUnregisterData(hwid, app)
        val body = buildRequestBody(data)
        val url = settings.getPushWooshUrl() + "/deregister"
        // Pushwoosh SDK call before the deregistration request
        val sdk = com.pushwoosh.i.c()
        sdk.k()
        postAndToggleState(url, body)
    }

    private fun postAndToggleState(url: String?, body: RequestBody) {
        // Only a non-null URL with a successful response flips the flag: register turns false into
        // true, deregister true into false; a failed post leaves it, so the same branch runs on
        // the next account change.
        if (url != null && executeRequest(url, body)) {
            val registered = settings.isPushWooshRegistered()
            settings.setPushWooshRegistered(!registered)
        }
    }

    private fun executeRequest(url: String, body: RequestBody): Boolean {
        val request = Request.Builder()
                .h(body)
                .url(url)
                .build()

        // Stays false when the call throws an IOException or the response status is not
        // successful, so callers get one boolean for both failures.
        var result = false
        try {
            httpClient.newCall(request).execute().use { response ->
                Timber.d( "PushWoosh request successful: ${response.isSuccessful}")
                result = response.isSuccessful
            }
        } catch (e: IOException) {
            Timber.e(e, "error executing PushWoosh request")
        }

        return result
    }

    private fun getAdvertisingId(): String {
        // The literal "android_id" is returned when the advertising id call throws or yields a
        // null id.
        var getAdvertisingId = "android_id"
        try {
            getAdvertisingId = AdvertisingIdClient
                    .getAdvertisingIdInfo(context)
                    .id
                    ?: "android_id"
        } catch (e: Exception) {
            Timber.e(e, "Could not get advertising id!")
        }
        return getAdvertisingId
    }

    private fun buildRequestBody(data: Any): RequestBody {
        Timber.d( "getBodyFromData: data=$data")
        return Gson().toJson(data).toRequestBody(MediaType.b("application/json"))
    }

    private fun stateStream(): Observable<PushWooshState> {
        // distinctUntilChanged relies on PushWooshState.equals, so a state equal to the previous
        // one is dropped: opening the same notification hash twice in a row sends only one /open
        // request.
        return stateSubject
                .distinctUntilChanged()
                .doOnNext { e -> Timber.d( "Emitting message $e") }
    }

    private fun onDranoniaAccount(dranoniaAccount: DranoniaAccount) {
        val registered = settings.isPushWooshRegistered()

        // A logged-in account with the flag already set, and a logged-out one with it unset, both
        // fall through without emitting anything.
        if (dranoniaAccount.isLoggedIn() && !registered) {
            Timber.d( "onDranoniaAccount: register device=" + dranoniaAccount.getOneAccountId())
            // Registration needs a non-empty account id, and for a French language code also needs
            // the remote config switch; for example a French code with the switch off emits
            // nothing.
            if (dranoniaAccount.getOneAccountId().isNotEmpty() && (com.dranonia.util.region.RegionUtils.getLanguageCode() != Locale.FRENCH.language || RemoteConfigUtils.isFrenchEnabled(firebaseRemoteConfig))) {
                try {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onFirebaseTokenComplete(task) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } else if (!dranoniaAccount.isLoggedIn()) {
            Timber.d( "onDranoniaAccount: unregister device")
            if (registered) {
                emitState(PushWooshState.createUnregisterState())
            }
        }
    }

    fun postNotificationOpen(notificationHash: String) {
        emitState(PushWooshState.createNotificationOpenState(notificationHash))
    }

    fun emitState(state: PushWooshState) {
        stateSubject.accept(state)
    }
}
