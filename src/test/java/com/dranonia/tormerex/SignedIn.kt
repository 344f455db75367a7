package com.dranonia.tormerex

import android.content.Context
import android.util.Base64
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.entities.kotlin.UserLogin
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.util.region.Region
import kotlinx.coroutines.runBlocking

/**
 * Puts the app in the state a finished sign-in leaves (Auth0 web sign-in can't complete under Robolectric: no
 * AndroidKeyStore). Call it in a test after the app has started (Robolectric starts TormeRexApplication before the test
 * method) and BEFORE launching activities:
 * `val account = SignedIn.seed(context, email = "ann@example.com", verified = true)`.
 *
 * What it stores, through the program's own classes:
 * - Auth0's SecureCredentialsManager entries in AuthManager.getStorage() (SharedPreferences "com.auth0.authentication.storage"):
 *   the credentials blob, the access-token expiry (+1 day) and "can refresh", so Auth0Authenticator.hasValidCredentials()
 *   and DranoniaAccount.isAuthenticated are true;
 * - the account fields, by DranoniaAccount.createDranoniaAccount on the app's DranoniaAccountManager (what
 *   LoginViewModel does after a sign-in): e-mail, account id, one-account id, auth0Id, region (CA or US), agreed,
 *   language, social, first-login;
 * - Settings.email (what DranoniaAccountManager.email reads), and Auth0Authenticator's CUID and first-login preferences;
 * - verified: DranoniaAccountManager.markAccountVerified() (the flag lives in memory in the account's authenticator).
 *
 * No keys are made: the stored credentials blob is random bytes, not readable ciphertext. So everything that needs the
 * access token fails as it does on a device whose keystore lost its key: Auth0Authenticator.getCredentials/
 * getTokenSuspending give Failure/"", DranoniaAccount.peekAuthToken() is "". The request interceptors
 * (AuthHeaderInterceptor, VoltronRequestInterceptor) then call DranoniaAccountManager.refreshCredentials(), which fails
 * and clears the stored credentials (signed out from then on), and send "JWT " / "Bearer " with no token, which the stub
 * backend (StubBackend.account) answers with 401. The stub backend names the caller by the token (a JWT's sub/email, else
 * the token text), so an authorised call needs a readable token: seed-and-call works only for requests the interceptors
 * do not authorise (account/oneAccountId/..., consumers/verify) or code paths that are given the token directly.
 */
object SignedIn {

    fun seed(
        context: Context,
        email: String = "driver@example.com",
        verified: Boolean = true,
        accountId: Long = 1001L,
        oneAccountId: String = "one-1001",
        auth0Id: String = "auth0|1001",
        region: Region = Region.US,
        firstLogin: Boolean = false,
        social: Boolean = false,
        cuid: String = "cuid-1001"
    ): DranoniaAccountManager {
        val app = context.applicationContext as TormeRexApplication

        // What SecureCredentialsManager.saveCredentials stores (its credentials blob unreadable here: no keystore key).
        AuthManager(app).getStorage().run {
            val expiresAt = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
            store("com.auth0.credentials", Base64.encodeToString(ByteArray(256) { it.toByte() }, Base64.DEFAULT))
            store("com.auth0.credentials_access_token_expires_at", expiresAt)
            store("com.auth0.credentials_expires_at", expiresAt)
            store("com.auth0.credentials_can_refresh", true)
        }
        Auth0Authenticator(app).run {
            setCuid(cuid)
            setFirstLogin(firstLogin)
        }

        val manager = app.dranoniaAccountManager
        val canadian = region == Region.CA
        manager.dranoniaAccount.createDranoniaAccount(
            app,
            UserLogin(email, oneAccountId, accountId, social, "", true, canadian, "EN", verified || canadian, firstLogin, auth0Id)
        )
        app.settings.email = email
        if (verified) runBlocking { manager.markAccountVerified() }
        return manager
    }
}
