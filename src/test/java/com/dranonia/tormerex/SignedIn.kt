package com.dranonia.tormerex

import android.content.Context
import android.util.Base64
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.entities.kotlin.UserLogin
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.util.region.Region
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Puts the app in the state a finished sign-in leaves (the hosted Auth0 page can't be driven under Robolectric). Call it
 * in a test after the app has started (Robolectric starts TormeRexApplication before the test method) and BEFORE
 * launching activities: `val account = SignedIn.seed(context, email = "ann@example.com", verified = true)`.
 *
 * What it stores, through the program's own classes:
 * - the Auth0 credentials, saved by the library's SecureCredentialsManager in AuthManager.getStorage() (encrypted with
 *   the test device keystore, DeviceKeyStore), as Auth0Authenticator does after a web sign-in: an ID token and an access
 *   token (unsigned JWTs naming sub = auth0Id, email, email_verified, country, cuid, first_login; one day valid) and a
 *   refresh token. The stub backend names the caller by the access token's "sub";
 * - the account fields, by DranoniaAccount.createDranoniaAccount on the app's DranoniaAccountManager (what
 *   LoginViewModel does after a sign-in): e-mail, account id, one-account id, auth0Id, region (CA or US), agreed,
 *   language, social, first-login;
 * - Settings.email (what DranoniaAccountManager.email reads), and Auth0Authenticator's CUID and first-login preferences;
 * - verified: DranoniaAccountManager.markAccountVerified() (the flag lives in memory in the account's authenticator).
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
        signInToAuth0(app, email, verified, auth0Id, region, firstLogin, cuid)

        val manager = app.dranoniaAccountManager
        val canadian = region == Region.CA
        manager.dranoniaAccount.createDranoniaAccount(
            app,
            UserLogin(email, oneAccountId, accountId, social, "", true, canadian, "EN", verified || canadian, firstLogin, auth0Id)
        )
        app.settings.email = email
        if (verified) runBlocking { manager.markAccountVerified() }
        // the request queue refreshes the garage for the new account: that sync ends before the test goes on
        runBlocking { app.requestQueue.accountRepoProvider.get().refreshGarageAsync().await() }
        return manager
    }

    /** Only what the hosted Auth0 login leaves behind (credentials, CUID and first-login preferences): no account yet. */
    fun signInToAuth0(
        context: Context,
        email: String = "driver@example.com",
        verified: Boolean = true,
        auth0Id: String = "auth0|1001",
        region: Region = Region.US,
        firstLogin: Boolean = false,
        cuid: String = "cuid-1001"
    ) {
        val app = context.applicationContext as TormeRexApplication
        val expiresAt = Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
        val claims = JSONObject().put("sub", auth0Id).put("email", email).put("email_verified", verified)
            .put("country", region.name).put("cuid", cuid).put("first_login", firstLogin).put("exp", expiresAt.time / 1000)
        val config = AuthManager(app)
        SecureCredentialsManager(app, AuthenticationAPIClient(Auth0(config.getConfig().clientId, config.getConfig().domainUrl)),
            config.getStorage())
            .saveCredentials(Credentials(jwt(claims), jwt(claims), "Bearer", "refresh-$auth0Id", expiresAt, "openid profile email offline_access"))
        Auth0Authenticator(app).run {
            setCuid(cuid)
            setFirstLogin(firstLogin)
        }
    }

    private fun jwt(claims: JSONObject): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none","typ":"JWT"}""") + "." + part(claims.toString()) + ".unsigned"
    }
}
