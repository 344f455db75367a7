/*
 * Wraps Auth0 sign-in for the app. It starts browser-based login or sign-up, saves the returned
 * credentials in a SecureCredentialsManager, and keeps a first-login flag, a keep-signed-in flag
 * and the CUID in private SharedPreferences. Each path that obtains credentials (the login
 * callback, getCredentials and a successful refresh) runs checkIfAccVerified, which derives a
 * verified flag from the LoginResult and publishes it through the accountVerified StateFlow;
 * clearCredentials resets that flag to false. The suspending getters wrap the callback-based
 * getCredentials with suspendCoroutine, and refreshCredentials builds on them to renew tokens and
 * save the result. Logout clears local state first and then ends the web session.
 */
package com.dranonia.CarCareNetwork.managers

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.dranonia.util.region.Region
import com.dranonia.util.sharedpreferences.setBooleanOrRemove
import com.dranonia.util.sharedpreferences.setStringOrRemove
import com.newrelic.agent.android.NewRelic
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * One instance owns one Auth0 client, and every login, refresh, logout and password reset made
 * through it shares that client and its AuthenticationAPIClient.
 */
class Auth0Authenticator(private val context: Context) {
    private val config = AuthManager(context) // Provides the Auth0 configuration and the credentials storage
    /**
     * The client ID and domain come from AuthManager's config. When AuthManager.networkingClient
     * is non-null it replaces the SDK's networking client; otherwise the SDK default is kept.
     */
    private val auth0Client = Auth0(config.getConfig().clientId, config.getConfig().domainUrl)
        .apply { AuthManager.networkingClient?.let { networkingClient = it } }
    /**
     * This single API client backs the credentials manager, renewAuth in refreshCredentials and
     * resetPassword, so they all talk to the same tenant.
     */
    private val authClient = AuthenticationAPIClient(auth0Client)

    // Stores and retrieves the Auth0 credentials
    private val credentialsManager: SecureCredentialsManager by lazy { SecureCredentialsManager(
        context,
        authClient,
        config.getStorage())
    }

    // Used to save other app-specific data (CUID, etc.)
    private val preferences: SharedPreferences by lazy { context.getSharedPreferences("dranonia", Context.MODE_PRIVATE) }

    // Whether this is the user's first login, persisted in the preferences
    private var firstLogin = preferences.getBoolean("is_first_login", true)

    /**
     * This in-memory copy is written only by setCuid. getCuid reads the preferences value instead.
     */
    private var cuid = ""

    /**
     * @property keepSignedIn Keep-signed-in flag, persisted in the preferences.
     */
    var keepSignedIn = preferences.getBoolean("keep_signed_in", false)
        set(newValue) {
            // The backing field is updated before persisting, so reads in this process see the new
            // value even before the preferences write lands.
            field = newValue
            // This uses the same key that the initializer reads, so the flag survives an app
            // restart.
            preferences.setBooleanOrRemove("keep_signed_in", newValue)
        }

    /**
     * Observes changes to the verification status of the user.
     * This StateFlow tracks whether a user's account is verified or not.
     */
    private val accountVerified: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Callers get a read-only view. It holds false until a credentials check runs and after
     * clearCredentials.
     */
    fun getAccountVerifiedFlow(): StateFlow<Boolean> = accountVerified

    /**
     * Starts the Auth0 web authentication login flow.
     */
    fun login(
        activity: Activity,
        region: Region,
        onComplete: ((isFirstLogin: Boolean) -> Unit)?,
        onFail: ((errorMsg: String) -> Unit)?
    ) {
        // The last saved email pre-fills the login form. A missing key becomes an empty hint.
        val loginHint = preferences.getString("email", "").orEmpty()

        // prompt=login makes the hosted page ask for credentials even when a browser session
        // exists. locale and ext-country both get the enum name, e.g. Region.CA sends "CA" for
        // each.
        val authenticationParameters = mapOf(
            "login_hint" to loginHint,
            "prompt" to "login",
            "locale" to region.name,
            "ext-country" to region.name
        )

        // The scheme must match the app's registered callback scheme for the browser to return
        // here. offline_access in the scope is what asks Auth0 for the refresh token that
        // refreshCredentials later needs.
        WebAuthProvider.login(auth0Client)
            .withAudience("https://www.autoservice.example/api")
            .withScheme("dranonia")
            .withScope("openid profile email offline_access")
            .withParameters(authenticationParameters)
            .start(activity, AuthCallbackWithPostActions(onComplete, onFail))
    }

    /**
     * This is identical to login except that screen_hint and page both ask the hosted page to open
     * on its sign-up screen. The result is handled by the same callback.
     */
    fun signUp(
        activity: Activity,
        region: Region,
        onComplete: ((isFirstLogin: Boolean) -> Unit)?,
        onFail: ((errorMsg: String) -> Unit)?
    ) {
        val loginHint = preferences.getString("email", "").orEmpty()

        val authenticationParameters = mapOf(
            "login_hint" to loginHint,
            "prompt" to "login",
            "screen_hint" to "signup",
            "page" to "signup",
            "locale" to region.name,
            "ext-country" to region.name
        )

        WebAuthProvider.login(auth0Client)
            .withAudience("https://www.autoservice.example/api")
            .withScheme("dranonia")
            .withScope("openid profile email offline_access")
            .withParameters(authenticationParameters)
            .start(activity, AuthCallbackWithPostActions(onComplete, onFail))
    }

    /**
     * Declared inner so the callbacks can reach the outer preferences, credentials manager and
     * flow setters.
     */
    private inner class AuthCallbackWithPostActions(
        private val onComplete: ((isFirstLogin: Boolean) -> Unit)?,
        private val onFail: ((errorMsg: String) -> Unit)?
    ) : Callback<Credentials, AuthenticationException> {
        /**
         * Auth failures, including a user who cancels the browser, end here and are reported with
         * the exception's message.
         */
        override fun onFailure(error: AuthenticationException) {
            Timber.e("Auth error: $error")
            // A null message is passed on as an empty string, so onFail always receives a non-null
            // value.
            onFail?.invoke(error.message.orEmpty())
        }

        /**
         * If CredentialsManagerException is thrown anywhere in this block, onFail is invoked with
         * its message instead of onComplete.
         */
        override fun onSuccess(credentials: Credentials) {
            try {
                val loginResult = LoginResult.fromCredentials(credentials)
                // Any result other than Success counts as not a first login and, on the next
                // lines, yields an empty CUID.
                val isFirstLogin = (loginResult as? LoginResult.Success)?.isFirstLogin ?: false
                // Update the first-login state and the CUID from the new credentials
                setFirstLogin(isFirstLogin)
                // An empty CUID is passed straight to setCuid.
                setCuid((loginResult as? LoginResult.Success)?.cuid.orEmpty())
                Timber.d("CUID is -- ${getCuid()}")
                // If saving throws, the first-login flag and CUID above are already stored, but
                // the verification check and onComplete are skipped and onFail runs instead.
                credentialsManager.saveCredentials(credentials)
                // Set account verified or not
                runBlocking {
                    // runBlocking holds this callback thread until the flow is updated, so
                    // onComplete observers see the new verification state.
                    checkIfAccVerified(credentials)
                }
                // Run the post actions once the verification status is set
                onComplete?.invoke(isFirstLogin)
            } catch (ce: CredentialsManagerException) {
                Timber.e("Secure Credentials Manager couldn't save credentials:\n\t $credentials")
                onFail?.invoke(ce.message.orEmpty())
            }
        }
    }

    /**
     * The verified flag drops to false before the stored credentials are erased, so collectors
     * stop treating the user as verified right away.
     */
    fun clearCredentials() {
        runBlocking {
            accountVerified.value = false
            accountVerified.emit(false)
        }
        // Only the local store is cleared here. The Auth0 browser session stays open until
        // logoutFromAuth0 runs.
        credentialsManager.clearCredentials()
        Timber.d("Auth0 credentials have been cleared")
    }

    /**
     * Check if Credentials are stored
     * @return true if valid credentials are stored
     */
    fun hasValidCredentials() = credentialsManager.hasValidCredentials()
        .also { Timber.d("Valid Credentials Are Stored = $it") }

    /**
     * Retrieves the stored credentials and passes the result to the callback.
     */
    fun getCredentials(onComplete: (LoginResult) -> Unit) {
        // SecureCredentialsManager hands back the stored credentials through this callback and can
        // renew expired ones on its own when a refresh token is stored.
        credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            // Verification is recomputed on every successful read, so the flow follows the current
            // stored token.
            override fun onSuccess(credentials: Credentials) {
                val result = LoginResult.fromCredentials(credentials)
                runBlocking {
                    checkIfAccVerified(credentials)
                }
                onComplete(result)
            }
            // Failures never throw to the caller. They are wrapped as LoginResult.Failure, so the
            // suspending wrappers always resume.
            override fun onFailure(error: CredentialsManagerException) {
                // The key "quamevo_error.unknown" is used when the exception has no message.
                onComplete(LoginResult.Failure(QuameVoException(error.message ?: "quamevo_error.unknown")))
            }
        })
    }

    /**
     * A user counts as verified only on a Success result with any of three conditions: the
     * account-verified claim, the CA region, or a social login. For example, Success with
     * isAccVerified=false and region CA gives true, while a Failure always gives false. The
     * optional callback receives the value just stored in the flow.
     */
    private suspend fun checkIfAccVerified(credentials: Credentials, onCheckComplete: ((accountVerified: Boolean) -> Unit)? = null) {
        val result = LoginResult.fromCredentials(credentials)

        val isVerified = (
                (result is LoginResult.Success) &&
                (result.isAccVerified || result.region == Region.CA || result.isSocial)
                )
        setAccountVerified(isVerified)

        if (onCheckComplete != null) {
            onCheckComplete(this.accountVerified.value) // <-- pass latest value
            Timber.d("Credentials refresh post action has been completed")
        }
    }

    /**
     * Suspending function to return Credential.
     *
     * For the callback version, check getCredentials().
     */
    @Deprecated("Use callback-based version instead, still being used by the 'Auth Engine'.")
    suspend fun getCredentialsSuspending(): LoginResult = suspendCoroutine { continuation ->
        getCredentials { result ->
            continuation.resume(result)
        }
    }

    /**
     * Returns an empty string instead of failing when no credentials can be read.
     */
    suspend fun getTokenSuspending(): String = suspendCoroutine { continuation ->
        getCredentials { result ->
            val token = (result as? LoginResult.Success)?.token.orEmpty()
            // The full token string is written to the debug log.
            Timber.d("getTokenSuspending() returns: $token")
            continuation.resume(token)
        }
    }

    /**
     * Suspending function to return active user's email.
     *
     * For the callback version, check getCredentials().
     */
    suspend fun getEmailSuspending(): String? = suspendCoroutine { continuation ->
        getCredentials { result ->
            val email = ((result as? LoginResult.Success)?.email)
            // A Failure result yields null here rather than an empty string.
            Timber.d("getEmailFromIdToken() returns: $email")
            continuation.resume(email)
        }
    }

    /**
     * Returns the CUID saved during login or empty string if not available.
     */
    fun getCuid() = preferences.getString("cuid", "") ?: ""

    /**
     * Returns true unless a step below sets it false: no stored credentials, a null or empty
     * stored refresh token, or a failed refresh call. It returns once the renewal has answered.
     * onRefreshComplete runs only after a successful refresh, and it receives the verification
     * flag, not the refresh outcome.
     */
    suspend fun refreshCredentials(onRefreshComplete: ((Boolean) -> Unit)? = null): Boolean { // Returns whether refresh token valid
        // Every run records a "token refresh" NewRelic event before anything else, then more
        // events as it moves through each branch.
        Timber.d("Refreshing Auth0 token...")
        // Starts optimistic. Each failure branch below sets it false.
        var isRefreshTokenValid = true
        NewRelic.recordCustomEvent("token refresh", mapOf(
            "cuid" to getCuid()
        ))
        // This reads the stored credentials first, which also reruns the verification check before
        // any renewal.
        getCredentialsSuspending().let { result ->
            when (result) {
                is LoginResult.Success -> {
                    // Only the last seven characters of each token are reported, prefixed with
                    // "...". A null refresh token is reported as "...null".
                    NewRelic.recordCustomEvent("token refresh", mapOf(
                        "cuid" to getCuid(),
                        "valid credentials are stored" to true,
                        "access token" to "..." + result.token.takeLast(7),
                        "stored refresh token" to "..." + result.refreshToken?.takeLast(7)
                    ))
                    // A null or empty refresh token skips the network call entirely.
                    // The renewal's answer is awaited, so the caller reads the renewed credentials.
                    if (!result.refreshToken.isNullOrEmpty()) suspendCoroutine<Unit> { renewed ->
                        authClient.renewAuth(result.refreshToken!!)
                            .addParameter("scope", "openid profile email offline_access")
                            .start(object : Callback<Credentials, AuthenticationException> {

                                override fun onSuccess(credentials: Credentials) {
                                    // The CUID is updated only when the renewed profile carries a
                                    // "cuid" claim, using its toString form. Otherwise the
                                    // previous value is kept.
                                    if (credentials.user.getExtraInfo().containsKey("cuid")) {
                                        setCuid(credentials.user.getExtraInfo().get("cuid").toString())
                                    } else {
                                        Timber.w("CUID is not available in the refreshed credentials")
                                    }
                                    NewRelic.recordCustomEvent("token refresh", mapOf(
                                        "cuid" to getCuid(),
                                        "valid credentials are stored" to true,
                                        "access token" to "..." + result.token.takeLast(7),
                                        "stored refresh token" to "..." + result.refreshToken?.takeLast(7),
                                        "new refresh token" to "..." + credentials.refreshToken?.takeLast(7),
                                        "credentials refreshed successfully" to true
                                    ))
                                    // If the renewal returns no refresh token, the old one is
                                    // saved with the new access and ID tokens. For example, a null
                                    // new token with a stored one ending in "abc1234" keeps that
                                    // stored token usable for later refreshes.
                                    credentialsManager.saveCredentials(
                                        Credentials(
                                            credentials.idToken,
                                            credentials.accessToken,
                                            credentials.type,
                                            credentials.refreshToken ?: result.refreshToken, // Keep the old refresh token if the new one is null
                                            credentials.expiresAt,
                                            credentials.scope
                                        )
                                    )
                                    Timber.d("Credentials are refreshed")

                                    // Update the account verification status from the refreshed credentials
                                    runBlocking {
                                        // runBlocking makes the verification update and
                                        // onRefreshComplete finish before the coroutine is resumed
                                        // below.
                                        checkIfAccVerified(credentials, onRefreshComplete)
                                    }
                                    // The continuation is resumed only after saving and
                                    // verification, so the caller's return value reflects the
                                    // finished renewal.
                                    isRefreshTokenValid = true
                                    renewed.resume(Unit)
                                }

                                override fun onFailure(error: AuthenticationException) {
                                    Timber.e("Refresh token is available, but failed to renew Auth0: " + error)
                                    NewRelic.recordCustomEvent("token refresh", mapOf(
                                        "cuid" to getCuid(),
                                        "valid credentials are stored" to true,
                                        "access token" to "..." + result.token.takeLast(7),
                                        "stored refresh token" to "..." + result.refreshToken?.takeLast(7),
                                        "credentials refreshed successfully" to false,
                                        "error" to error.message
                                    ))
                                    // A rejected refresh token or a network error both land here.
                                    // Nothing stored is cleared.
                                    isRefreshTokenValid = false
                                    renewed.resume(Unit)
                                }
                            })
                    } else {
                        // There is no refresh token in the stored credentials
                        Timber.d("No refresh token available to utilize")
                        isRefreshTokenValid = false
                    }
                }
                is LoginResult.Failure -> {
                    // Reached when no stored credentials could be read. No renewal is attempted.
                    Timber.e("Wasn't able to refresh token: ${result.exception}")
                    NewRelic.recordCustomEvent("token refresh", mapOf(
                        "cuid" to getCuid(),
                        "valid credentials are stored" to false
                    ))
                    isRefreshTokenValid = false
                }
            }
        }
        // The value is read after any renewal callback has resumed the coroutine, so it holds that
        // callback's outcome.
        return isRefreshTokenValid
    }

    /**
     * Just end the current session and do not erase the stored credentials yet
     */
    fun logoutFromAuth0(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onFail: (() -> Unit)? = null
    ) {
        // This ends only the Auth0 browser session through the hosted logout page. It uses the
        // same scheme as login to return to the app.
        WebAuthProvider.logout(auth0Client)
            .withScheme("dranonia")
            .start(context, object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(result: Void?) {
                    Timber.d("Logout onSuccess")
                    // The callbacks are optional. A null one means the outcome is only logged.
                    if (onSuccess != null) onSuccess()
                }

                override fun onFailure(error: AuthenticationException) {
                    Timber.e("Error logout ${error.message}")
                    if (onFail != null) onFail()
                }
            })
    }

    fun logout(context: Context, onSuccess: (() -> Unit)? = null, onFail: (() -> Unit)? = null) {
        Timber.d("Logout user.")
        // Local credentials and the verified flag are cleared before the web logout, so they are
        // gone even if that logout fails or is cancelled.
        clearCredentials()
        logoutFromAuth0(context, onSuccess, onFail) // should close the current session
    }

    fun resetPassword(
        email: String,
        onSuccess: (() -> Unit)?,
        onFail: ((errorMessage: String) -> Unit)?
    ) {
        // The reset request goes to the configured database connection, and the app language is
        // sent in a userLanguage header.
        authClient.resetPassword(email, config.getConfig().databaseConnection)
            .addHeader("userLanguage", AuthManager.getLanguage())
            .start(ResetPasswordCallback(onSuccess, onFail))
    }

    private class ResetPasswordCallback(
        private val onSuccessAction: (() -> Unit)?,
        private val onFailAction: ((errorMsg: String) -> Unit)?
    ) : Callback<Void?, AuthenticationException> {
        override fun onFailure(error: AuthenticationException) {
            Timber.e("Reset password error: $error")
            // The error code, not the message, is handed to the caller, unlike the login
            // callback's onFail.
            onFailAction?.invoke(error.getCode())
        }

        override fun onSuccess(result: Void?) {
            Timber.d("Reset password success")
            //call callback
            onSuccessAction?.invoke()
        }
    }

    /**
     * Updates the in-memory flag and persists it under the key the initializer reads.
     */
    fun setFirstLogin(value: Boolean) {
        firstLogin = value
        preferences.setBooleanOrRemove("is_first_login", value)
    }

    /**
     * This always runs through setting the value, so collectors receive the latest flag.
     */
    suspend fun setAccountVerified(isVerified: Boolean) {
        Timber.d("Setting account verified = $isVerified")
        accountVerified.value = isVerified
        accountVerified.emit(accountVerified.value)
    }

    /**
     * Stores the CUID under the key that getCuid reads.
     */
    fun setCuid(value: String) {
        cuid = value
        preferences.setStringOrRemove("cuid", value)
    }
}
