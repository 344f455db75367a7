/*
 * Checks how a signed-in-only screen reacts to missing or refused authorization. Up navigation is
 * observed through a Robolectric shadow of the hidden ActivityClient class. That shadow hands out
 * a proxy controller, which records each navigateUpTo intent in a shared list. The second test
 * seeds a signed-in user, opens the account screen and then stores Auth0 credentials whose access
 * token has already expired. The profile update from the edit-name dialog is therefore refused by
 * the stub backend, and the screen offers to sign in.
 */
package com.dranonia.tormerex.feature.common.view.base

import android.content.Intent
import android.app.IActivityClientController
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountActivity
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import java.lang.reflect.Proxy
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** A user screen opened signed out goes up to the garage; a 401 from the backend offers to sign in again. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BaseUserActivityTest.TaskManager::class])
class BaseUserActivityTest {
    /**
     * onFirstUse = true is passed to the rule; the second test touches stub.server before seeding
     * the user.
     */
    @get:Rule val stub = StubServerRule(onFirstUse = true)

    /** The system's side of Activity.navigateUpTo, which Robolectric leaves out: records the up intents asked for. */
    @Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
    class TaskManager {
        companion object {
            /**
             * Kept in the companion so it outlasts each proxy and each activity; nothing clears it
             * between tests, so a test that reads it must clear it first.
             */
            val upIntents = mutableListOf<Intent>()

            @JvmStatic
            @Implementation
            fun getActivityClientController(): IActivityClientController = Proxy.newProxyInstance(
                IActivityClientController::class.java.classLoader, arrayOf(IActivityClientController::class.java)
            ) { _, method, args ->
                if (method.name == "navigateUpTo") upIntents += args[1] as Intent
                // Answers by return type so that other calls made on the controller do not fail:
                // boolean methods return true only for navigateUpTo, int methods return 0 and all
                // others return null.
                when (method.returnType) {
                    java.lang.Boolean.TYPE -> method.name == "navigateUpTo"
                    Integer.TYPE -> 0
                    else -> null
                }
            } as IActivityClientController
        }
    }

    @Test
    fun signedOutUserScreenGoesUpToGarage() {
        TaskManager.upIntents.clear()
        // No user is seeded, so opening this screen through create, start and resume must ask to
        // navigate up exactly once, to the garage.
        Robolectric.buildActivity(SettingsActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, TaskManager.upIntents.single().component?.className)
    }

    @Test
    fun unauthorizedProfileUpdateOffersSignIn() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // Read only for its side effect: the rule's server is touched before the user is seeded
        // and the screen opens.
        stub.server
        SignedIn.seed(app)
        app.settings.saveProfile(Profile(firstName = "Ann", email = "driver@example.com"))
        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        // Used only to let pending main-thread work run before the credentials are replaced.
        idleUntil { true }
        // Done after the screen has opened, so only requests made afterwards meet the expired
        // access token.
        tokenExpiredForBackend(app)

        account.findViewById<View>(R.id.buttonEditName).performClick()
        idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.textInputNew)!!.setText("Anne")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Both texts are expected in the screen's view tree: the error message and its sign-in
        // action.
        assertTrue(idleUntil { account.window.decorView.findText("Unable to sign in") != null })
        assertTrue(account.window.decorView.findText("Sign in") != null)
    }

    /** Auth0 still holds valid credentials, but the access token's own expiry has passed, so the backend answers 401. */
    private fun tokenExpiredForBackend(app: TormeRexApplication) {
        // Builds a token from a header and claims, each base64url-encoded without padding or
        // wrapping and joined by a dot, followed by a fixed third segment; the header names no
        // algorithm, so no signature is checked.
        fun jwt(claims: JSONObject) = listOf("""{"alg":"none"}""", claims.toString()).joinToString(".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } + ".unsigned"
        val now = System.currentTimeMillis()
        // exp is in seconds, hence now / 1000: the ID token expires an hour ahead and the access
        // token expired a minute ago; for example, now = 1,000,000 ms gives 4600 and 940.
        val idToken = jwt(JSONObject().put("sub", "auth0|1001").put("email", "driver@example.com").put("email_verified", true).put("exp", now / 1000 + 3600))
        val accessToken = jwt(JSONObject().put("sub", "auth0|1001").put("exp", now / 1000 - 60))
        val config = AuthManager(app).getConfig()
        // Saved with the client id, domain and storage that the app's AuthManager provides, so the
        // app reads these credentials; the expiry date passed here, an hour ahead, is separate
        // from the access token's own exp claim.
        SecureCredentialsManager(app, AuthenticationAPIClient(Auth0(config.clientId, config.domainUrl)), AuthManager(app).getStorage())
            .saveCredentials(Credentials(idToken, accessToken, "Bearer", "refresh-auth0|1001", Date(now + 3600_000), "openid profile email offline_access"))
    }
}
